/*
 * Renders the cover page: company name, cover and hotel images, and, when no HomepageBean came in
 * the arguments, sample names, today's date and a hotel name in the theme colour. After the first
 * layout, onGlobalLayout checks for a HomepageBean saved in preferences and for a screenshot file
 * at the saved path. If the bean exists but the file does not, a ScreenshotThread polls every 800
 * ms and asks captureHandler to capture the decor view. Once a bitmap is saved, message 0 stops
 * the worker and message 2 records the capture. The worker and the handler share the
 * screenshotThread field.
 */
package com.peltebex.ppt.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ppt.base.PdfShareFragment;
import com.peltebex.ppt.bean.jsonbean.HomepageBean;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.util.AnimHelper;
import cn.peltebex.library.util.ImageUtils;
import cn.peltebex.library.util.ViewCapture;
import com.peltebex.ppt.util.SharePreferenceUtil;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ryoen.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomePageFragment extends PdfShareFragment implements ViewTreeObserver.OnGlobalLayoutListener{

    private static final String HOME_BEAN_KEY = "home_page_bean";
    /**
     * Decides only whether loadData writes the sample texts; the capture logic looks at the bean
     * saved in preferences instead.
     */
    private HomepageBean homeBean;

    private static final String COMPANY_KEY = "company_name";
    private String companyName;

    private TextView companyNameText;

    private CustomImageView homeImage;

    private TextView personText;
    private TextView weddingTimeText;
    private TextView hotelText;

    private CustomImageView hotelImage;

    private PptActivity pptActivity;

    /**
     * Kept so that initViews can register this fragment as a global layout listener.
     */
    private ViewTreeObserver treeObserver;
    /**
     * Non-null while a capture is running; startScreenshotCapture sets it, and message 0 and
     * refreshData clear it.
     */
    private ScreenshotThread screenshotThread;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof PptActivity) {
            pptActivity = (PptActivity) getActivity();
        }

        if (getArguments() != null) {
            homeBean = (HomepageBean) getArguments().getSerializable(HOME_BEAN_KEY);
            companyName = getArguments().getString(COMPANY_KEY);
        }
    }

    public static HomePageFragment newInstance(HomepageBean bean, String companyName) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HOME_BEAN_KEY, bean);
        bundle.putString(COMPANY_KEY, companyName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_01_home_page, null, false);
    }

    @Override
    protected void initViews(View contentView) {
        homeImage = contentView.findViewById(R.id.image_home);
        hotelImage = contentView.findViewById(R.id.image_hotel);

        personText = contentView.findViewById(R.id.tv_person);
        weddingTimeText = contentView.findViewById(R.id.tv_wedding_time);
        hotelText = contentView.findViewById(R.id.tv_hotel);
        companyNameText = contentView.findViewById(R.id.tv_company_name);

        boolean hasCaptured;
        // The has_captured flag is read only when a HomepageBean has been saved; otherwise the
        // content view keeps the enabled state it has in the layout.
        Object bean = SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
        if (bean instanceof HomepageBean && SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean)) != null) {
            hasCaptured = SharePreferenceUtil.getInstance().getBoolean(mActivity, mActivity.getResources().getString(R.string.has_captured));
            contentView.findViewById(R.id.content).setEnabled(hasCaptured);
        }

        // The cover scale animation starts 300 ms after the views are bound, on captureHandler's thread.
        captureHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimHelper.playHomePageScale(pptActivity, homeImage);
            }
        }, 300);

        // Registering here makes onGlobalLayout run after a layout pass, when the window has been
        // measured and can be captured.
        treeObserver = weddingTimeText.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(this);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void loadData() {

        // Both images load fixed resource URIs, whether or not a bean was passed.
        homeImage.setImageUriWithPlaceholder(getResources().getString(R.string.cover_case), R.anim.home_page_scale);
        hotelImage.setImageUri(getResources().getString(R.string.icon_case_9));
        // With no bean in the arguments, the three texts get fixed sample values coloured with the
        // theme colour; with a bean, they keep the text from the layout.
        if (homeBean == null) {
            int themeColor = ThemeManager.getInstance(pptActivity).getThemeColor();
            personText.setTextColor(themeColor);
            personText.setText("新郎&新娘");
            weddingTimeText.setTextColor(themeColor);
            weddingTimeText.setText(getTodayDate());
            hotelText.setTextColor(themeColor);
            hotelText.setText("香格里拉酒店");
        }
        if (!TextUtils.isEmpty(companyName))
            companyNameText.setText(companyName);
    }

    private String getTodayDate() {
        // The pattern gives a four-digit year, a two-digit month and a two-digit day, each
        // followed by its Chinese unit character, in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }


    /**
     * Built with the no-argument constructor while the fragment is being constructed, so its
     * messages run on that thread's Looper; message 1 needs that thread because it reads the
     * window's views.
     */
    final Handler captureHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Stop request: sets the worker's volatile flag and drops the field, which also
                // makes any later message 1 skip its capture.
                case 0:
                    if (screenshotThread != null) {
                        screenshotThread.stopped = true;
                        screenshotThread = null;
                    }
                    break;

                case 1:
                    // Requires a live worker, so a capture request that arrives after a stop is
                    // ignored; the bitmap is handed to the worker, which reads it on its next
                    // check.
                    if (mActivity != null && screenshotThread != null) {
                        ViewCapture capture = new ViewCapture();
                        capture.setListener(new ViewCapture.OnCaptureListener() {
                            @Override
                            public void onCaptured() {
                            }
                        });
                        Bitmap bitmap = capture.capture(mActivity.getWindow().getDecorView());
                        screenshotThread.setBitmap(bitmap);
                    }
                    break;
                case 2:
                    // Persists that a screenshot exists, so that later instances enable the
                    // content view in initViews.
                    SharePreferenceUtil.getInstance().putBoolean(mActivity, mActivity.getResources().getString(R.string.has_captured), true);
                    // The view may be gone by now; a new one reads the flag in initViews.
                    if (getView() != null) {
                        getView().findViewById(R.id.content).setEnabled(true);
                    }
                    break;

            }
        }
    };

    /**
     * Starts at most one worker: a call made while screenshotThread is set does nothing.
     */
    protected void startScreenshotCapture() {
        {
            if (screenshotThread == null) {
                screenshotThread = new ScreenshotThread();
                screenshotThread.start();
            }

        }
    }


    /**
     * Inner class, so it can reach mActivity, captureHandler and the screenshotThread field of the
     * fragment that started it.
     */
    public class ScreenshotThread extends Thread {

        /**
         * Volatile, so the loop sees the write made on the handler's thread without any other
         * synchronisation.
         */
        public volatile boolean stopped = false;

        private Bitmap bitmap;

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    // The 800 ms wait runs at the start of every pass, including the first, so
                    // nothing is captured sooner than that after the thread starts.
                    Thread.sleep(800);
                    Object dataObject = SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
                    // While no HomepageBean is saved, the loop only sleeps and checks again.
                    if (dataObject instanceof HomepageBean && dataObject != null) {
                        // The screenshot is requested, not awaited. This pass uses whatever
                        // setBitmap last stored; while that is null it saves nothing and the
                        // next pass tries again.
                        captureHandler.sendEmptyMessage(1);
                        // The file lands at the external files dir, then Android, then the
                        // pdf_files folder, with both the folder and the file name taken from
                        // string resources.
                        String path = mActivity.getExternalFilesDir(null).getAbsolutePath()
                                + File.separator +
                                "Android"
                                + File.separator +
                                mActivity.getResources().getString(R.string.pdf_files);

                        String fileName = path + File.separator + mActivity.getResources().getString(R.string.screenshot_png);
                        File file = new File(fileName);
                        // The path is stored before any save, which is why onGlobalLayout checks
                        // that the file exists instead of relying on the stored path alone.
                        SharePreferenceUtil.getInstance().putString(mActivity, mActivity.getResources().getString(R.string.screenshot_path), file.getAbsolutePath());
                        // The pdf_files folder is made here on a first capture; the PDF task adds it later.
                        file.getParentFile().mkdirs();
                        if (bitmap != null)
                            ImageUtils.saveImage(bitmap, file);
                        // This reads the fragment's field, which message 0 or refreshData clears.
                        // After message 0 sets stopped, the loop ends once the current pass
                        // finishes. Only a saved screenshot counts as captured.
                        if (bitmap != null && screenshotThread != null) {
                            captureHandler.sendEmptyMessage(0);
                            captureHandler.sendEmptyMessage(2);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is logged and the loop carries on; only the stopped flag ends
                    // it.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed on its first call, so the check below runs once per created view.
        getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Object dataObject = SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
        if (dataObject instanceof HomepageBean && dataObject != null) {
            String oldPath = SharePreferenceUtil.getInstance().getString(mActivity, mActivity.getResources().getString(R.string.screenshot_path));
            File file = new File(oldPath);
            // A file already at the stored path means a capture has happened, so no worker is
            // started.
            if (!file.exists())
                startScreenshotCapture();
        }

    }

    @Override
    public void refreshData() {
        // Stops a running capture the same way as message 0, but does not set the has_captured
        // flag.
        if (screenshotThread != null) {
            screenshotThread.stopped = true;
            screenshotThread = null;
        }
    }
}
