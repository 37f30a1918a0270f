/*
 * Hosts a full-screen Unity player under a loading overlay, asks the Unity scene to load the file
 * named in the intent, and shows a simulated progress bar meanwhile. A CountDownTimer computes
 * progress from elapsed time and posts messages to a main-thread handler that updates the bar.
 * Once performEvents receives "loaded", random extra progress is added, and at 95 or above the
 * timer's finish path sets 100, stores "isLoadFinished" and hides the overlay. A "finish"
 * broadcast quits the player and closes the activity. Lifecycle, key and touch events are
 * forwarded to the player.
 */
package com.peltebex.ryoen.case3d;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.peltebex.library.log.Logger;

import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.util.SharePreferenceUtil;
import com.peltebex.ppt.util.ToastUtil;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.case3d.view.CustomSeekBar;
import com.unity3d.player.UnityPlayer;

import java.util.Random;

public class UnityPlayerActivity extends Activity {
    private CustomSeekBar mSeekBar;
    /**
     * Extra progress added on top of the time-based value; it only grows once mFactor is above
     * zero.
     */
    private int otherProgress;//其余虚假进度

    /**
     * 进度条的变化UI的显示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Message codes: 0 styles the bar and starts the timer, 1 shows a progress value, 2
            // sets 100, 3 ends loading, 4 shows the wait toast.
            switch (msg.what) {
                case 0:
                    //获取主题色
                    int color = ThemeManager.getInstance(UnityPlayerActivity.this).getThemeColor();
                    mSeekBar.setSeekBarStyle(color);
                    //设置进度条颜色
                    mSeekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // The timer is started only here, so no progress appears until the theme
                    // thread has called showLoadStart.
                    countDownTimer.start();
                    break;
                case 1:
                    mSeekBar.setProgress(msg.arg1);
                    // Values ending in 1 show the rendering text instead of a percent, e.g. arg1 =
                    // 31 gives 31 % 10 == 1.
                    if (msg.arg1 % 10 == 1) {
                        mSeekBar.setSeekBarText("正在渲染");
                    } else {
                        mSeekBar.setSeekBarText(msg.arg1 + "%");
                    }
                    // Checked both here and in performEvents because either the bar passing 95 or
                    // the loaded signal may come last; calling onFinish directly does not stop the
                    // timer, which case 3 cancels.
                    if (mSeekBar.getProgress() >= 95 && mLoaded) {
                        countDownTimer.onFinish();
                    }
                    break;
                case 2:
                    mSeekBar.setProgress(100);
                    break;
                case 3:
                    countDownTimer.cancel();
                    // The 30-second wait thread in onCreate reads this flag to decide whether to
                    // show its toast.
                    SharePreferenceUtil.getInstance().putBoolean(UnityPlayerActivity.this, "isLoadFinished", true);
                    mSeekBar.setSeekBarText("渲染成功");
                    mSeekBar.removePopupWindow();
                    findViewById(R.id.rl_loading).setVisibility(View.GONE);
                    break;
                case 4:
                    ToastUtil.showToast(UnityPlayerActivity.this, "第一次加载比较耗时，请稍等");
                    break;
            }
        }
    };
    /**
     * Intent中3d文件名的key
     */
    protected static final String FILENAME = "filename";

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏配置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//无状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题栏
        getWindow().setFormat(PixelFormat.RGBX_8888);
        setContentView(R.layout.activity_3d_loading);
        final FrameLayout rootLayout = findViewById(R.id.fl_3d);
        this.mUnityPlayer = new UnityPlayer(this);
        registerFinishReceiver();//监听终结当前加载界面
        //取传入的文件名
        final String filename = getIntent().getStringExtra(FILENAME);
        try {
            Logger.error(this, "加载进行中");
            // The payload joins the file name and storage path with "|"; a missing extra becomes
            // the text "null". A native link failure shows a toast, other exceptions are only
            // printed.
            UnityPlayer.UnitySendMessage("GameObjectDot", "GotoLoader", filename + "|" + "file:///sdcard/Android/data/com.peltebex.ryoen/files");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "本地文件不存在");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSeekBar = findViewById(R.id.number_progress_bar);
        // A transparent thumb hides the drag handle so the bar acts only as a display.
        mSeekBar.setThumb(getResources().getDrawable(android.R.color.transparent));
        mSeekBar.setMax(100);
        //请稍等
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleeps 30 s off the main thread, then posts message 4 if loading has not been
                // marked finished.
                SystemClock.sleep(30000);
                if (!SharePreferenceUtil.getInstance().getBoolean(UnityPlayerActivity.this, "isLoadFinished")) {
                    handler.sendEmptyMessage(4);
                }
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The theme loads off the main thread; showLoadStart then posts message 0, so the
                // bar is styled on the handler's thread.
                ThemeManager.getInstance(UnityPlayerActivity.this).loadTheme(filename);
                showLoadStart();
            }
        }).start();
        rootLayout.addView(this.mUnityPlayer);
    }


    /**
     * 进度条界面
     */
    private int totalTime = 50000;//总时间
    private int TimeInterval = 300;//时间间隔
    private int progressTotal = 100;//进度条总进度
    private Random mRandom = new Random();//随机数
    /**
     * Zero until loading is reported, then 3, used as the nextInt bound so each tick adds 0 to 2.
     */
    private int mFactor = 0;//变换系数
    private boolean mLoaded = false;//是否已经加载成功

    /**
     * 接收Unity的通信内容
     */
    public void performEvents(String methodName) {
        // Method names other than these two are ignored.
        switch (methodName) {
            case "loaded":
                mFactor = 3;
                mLoaded = true;
                // mLoaded was just set, so only the bar reaching 95 decides whether to finish now.
                if (mSeekBar.getProgress() >= 95 && mLoaded) {
                    countDownTimer.onFinish();
                }
                break;
            case "back":
                sendBroadcast(new Intent("finish"));
                break;
        }

    }

    /**
     * 注册广播
     */
    private FinishReceiver finishReceiver;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private void registerFinishReceiver() {
        finishReceiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        registerReceiver(finishReceiver, filter);
    }

    class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Works through UnityPlayer.currentActivity rather than this instance; a
                // RuntimeException, such as a null currentActivity, is only printed.
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUnityPlayer.quit();
                        UnityPlayer.currentActivity.finish();
                    }
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * 发handler通知，显示进度UI
     *
     * @param progress :进度
     */
    private void showLoadProgress(int progress) {
        // Message.obtain takes a message from the pool; arg1 carries the percent for case 1.
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    /**
     * 开始显示UI
     */
    private void showLoadStart() {
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessage(message);
    }

    CountDownTimer countDownTimer = new CountDownTimer(totalTime, TimeInterval) {
        @Override
        public void onTick(long millisUntilFinished) {
            //TotalTime - millisUntilFinished 已经加载的时间  1000为毫秒转换成秒  (progressTotal/(totalTime/1000.0))为单位进度条百分比
            //得到总进度等于已经加载的时间*单位进度条百分比
            int temp = (int) (((totalTime - millisUntilFinished) / 1000.0 * (progressTotal / (totalTime / 1000.0))));
            //有变化系数代表加载成功，加大进度条变化
            if (mFactor > 0) {
                // nextInt(3) adds 0, 1 or 2 per tick, on average about 1, so the bar reaches 95
                // sooner after loading.
                otherProgress += mRandom.nextInt(mFactor);
            }
            Logger.error(this, "变化系数" + mFactor);
            Logger.error(this, "进度" + temp);
            showLoadProgress(temp + otherProgress);
        }

        @Override
        public void onFinish() {
            // If loading was never reported, expiry does nothing and the bar stays where it
            // stopped.
            if (mLoaded) {
                Message message = Message.obtain();
                message.what = 2;
                handler.sendMessage(message);
                // The 200 ms pause lets 100 show on the bar before message 3 hides the overlay.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            Message doneMessage = Message.obtain();
                            doneMessage.what = 3;
                            handler.sendMessage(doneMessage);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        countDownTimer.cancel();
        // onFinish only acts when mLoaded is set, then posting messages 2 and 3.
        countDownTimer.onFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multiple-key events go to the player's onKeyMultiple; all others take normal dispatch,
        // which reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

}
