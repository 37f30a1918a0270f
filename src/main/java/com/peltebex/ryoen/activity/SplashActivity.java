/*
 * Splash screen that grows an image for two seconds, then makes sure a theme directory named
 * "c5-redchina" exists under the app's external files directory before opening MainActivity. If
 * the directory exists it goes straight on. Otherwise one thread loads the theme and copies it out
 * of assets, while a second waits three seconds and asks the handler for a progress dialog unless
 * the "hasExist" flag is already set. The handler is where both threads reach the UI: message 0
 * shows the dialog, and message 1 sets the flag, closes the dialog and moves on.
 */
package com.peltebex.ryoen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.peltebex.library.base.BaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.util.SharePreferenceUtil;
import com.peltebex.ryoen.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends BaseActivity {


    private ImageView splashImage;
    private MaterialDialog.Builder dialogBuilder;
    private MaterialDialog progressDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        splashImage = findViewById(R.id.imag_splash);
        startSplashAnimation();
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Created as a field with no Looper argument, so it binds to the thread that builds the
     * activity and handles both messages there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Indeterminate and non-cancelable, so the user waits until message 1 closes
                    // it.
                    dialogBuilder = new MaterialDialog.Builder(SplashActivity.this)
                            .title("请等待...")
                            .content("正在加载资源...")
                            .widgetColor(getResources().getColor(R.color.a52324))
                            .cancelable(false)
                            .progress(true, 0);
                    progressDialog = dialogBuilder.build();
                    progressDialog.show();
                    break;
                case 1:
                    // Set even when the copy failed, so a later start that still lacks the
                    // directory copies again but no longer shows the dialog.
                    SharePreferenceUtil.getInstance().putBoolean(SplashActivity.this, "hasExist", true);
                    if(progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                    break;

            }

        }
    };

    public void startSplashAnimation() {
        // Scales from zero to full size around the image's centre.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        splashImage.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String dir = null;
                try {
                    dir = getExternalFilesDir(null).getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the external files directory cannot be obtained, nothing further happens and
                // the splash stays on screen.
                if (!TextUtils.isEmpty(dir)) {
                    final String themeDir = dir + File.separator + "Android" + File.separator + "c5-redchina";
                    if (!new File(themeDir).exists()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // If the copy finishes within these three seconds, message 1 has
                                // already set hasExist and no dialog appears.
                                SystemClock.sleep(3000);
                                if(!SharePreferenceUtil.getInstance().getBoolean(SplashActivity.this,"hasExist")){
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        }).start();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ThemeManager manager = ThemeManager.getInstance(SplashActivity.this);
                                manager.loadTheme("c5-redchina");
                                // Copies the asset folder "c5-redchina-2" into the directory named
                                // "c5-redchina". The copy is made beside it and takes that name
                                // only when complete, so a failed copy is made again on the next
                                // start. Message 1 is sent either way.
                                String part = themeDir + ".part";
                                try {
                                    copyAssets(SplashActivity.this, "c5-redchina-2", part);
                                    new File(part).renameTo(new File(themeDir));
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                                handler.sendEmptyMessage(1);
                            }
                        }).start();
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Recursively copies an asset path to dir. A non-empty listing means a folder: dir is created
     * and each entry is copied beneath it. An empty listing is treated as a file and copied in 1
     * KiB chunks. The first read or write error ends the whole copy with a RuntimeException.
     */
    public static void copyAssets(Context context, String assetName,String dir) {
        try {
            // An asset file lists as empty, so the length decides file or folder; an empty asset
            // folder therefore lands in the file branch, where open fails and the whole copy ends.
            String[] fileNames = context.getAssets().list(assetName);
            if (fileNames.length > 0) {
                File subFile = new File(dir);
                subFile.mkdirs();
                for (String fileName : fileNames) {
                    // Example: the asset "c5-redchina-2/img/a.png" with dir "X.part" is written to
                    // "X.part/img/a.png", one recursion per path segment.
                    copyAssets(context,assetName + "/" + fileName,dir + "/" + fileName);
                }
            } else {
                InputStream is = context.getAssets().open(assetName);
                // Some asset managers list nested files as "ppt/a.png", so the folder may not exist yet.
                new File(dir).getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(new File(dir));
                byte[] buffer = new byte[1024];
                int byteCount =0 ;
                // read returns -1 at the end of the stream; only the bytes actually read are
                // written, so a final chunk of 300 bytes writes 300, not 1024.
                while((byteCount = is.read(buffer))!=-1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }


}
