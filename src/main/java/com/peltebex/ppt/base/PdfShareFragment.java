/*
 * Shows an overlay bar with share and back buttons over a subclass's content. On share, it gathers
 * screenshot images from app storage, joins them into one PDF with PdfBox and offers that file
 * through the system share chooser. A share tap clears canShare and collects the image paths; when
 * a home bean is stored, this happens on a thread that first polls a preference flag. It then
 * posts MSG_PREPARE_SHARE to the handler, which either shares an existing PDF or starts
 * PdfCreateTask. The task shows a progress dialog, writes the PDF off the main thread, records
 * success in preferences and shares the result; onDestroy cancels an unfinished task and deletes
 * what it left. Subclasses supply the content view, data loading and refresh.
 */
package com.peltebex.ppt.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.peltebex.ppt.bean.jsonbean.HomepageBean;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.util.AnimHelper;
import com.peltebex.ppt.util.SharePreferenceUtil;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ryoen.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclass hooks run in this order: initViews and initListeners from onViewCreated, then loadData
 * from onActivityCreated, and refreshData from onDestroy.
 */
public abstract class PdfShareFragment extends Fragment implements View.OnClickListener {

    private static final int MSG_PREPARE_SHARE = 0;
    private static final int MSG_CHECK_SUCCESS = 1;

    protected boolean isContentShown = false;
    private LinearLayout rootLayout;
    private CustomImageView shareButton;
    private CustomImageView backButton;
    private PdfCreateTask pdfTask;
    /**
     * Read from preferences only while MSG_PREPARE_SHARE is handled. PdfCreateTask builds its file
     * name, and without a home bean its folder, from this value, so the task relies on that
     * message having run first.
     */
    String mPackageName;
    protected FragmentActivity mActivity;

    /**
     * Built without a Looper argument, the handler belongs to the thread that creates the
     * fragment, normally the main thread. Messages posted from the polling thread in onClick
     * therefore run where startActivity and AsyncTask.execute may be called.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PREPARE_SHARE:
                    // When the stored package name is empty, the message ends with no share and no
                    // task.
                    mPackageName = SharePreferenceUtil.getInstance().getString(mActivity, mActivity.getResources().getString(R.string.package_name));
                    if (!TextUtils.isEmpty(mPackageName)) {
                        // The stored object picks the layout. A HomepageBean puts the PDF at
                        // <external files>/Android/<pdf_files>/<package><pdf>; anything else puts
                        // it beside that package's screenshots. These paths match the ones
                        // prepareDirectory and writePdf build.
                        Object object = SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
                        if (object instanceof HomepageBean) {
                            HomepageBean homepageBean = (HomepageBean) SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
                            if (homepageBean != null) {
                                String path = mActivity.getExternalFilesDir(null).getAbsolutePath() +
                                        File.separator + "Android" +
                                        File.separator + mActivity.getResources().getString(R.string.pdf_files) +
                                        File.separator +
                                        mPackageName + mActivity.getResources().getString(R.string.pdf);

                                File pdfFile = new File(path);
                                if (pdfFile != null && pdfFile.exists()) {
                                    shareFile(pdfFile);
                                    // canShare becomes true again here, or when the PDF task
                                    // finishes or is cancelled.
                                    canShare = true;
                                } else {
                                    // canShare stays false here; onTaskFinished or onCancelled
                                    // sets it back once the task ends.
                                    createPdf();
                                }
                            }
                        } else {
                            String path = mActivity.getExternalFilesDir(null).getAbsolutePath() +
                                    File.separator + "Android" +
                                    File.separator +
                                    mPackageName + File.separator + mActivity.getResources().getString(R.string.ppt) + File.separator +
                                    mActivity.getResources().getString(R.string.screenshot) + File.separator +
                                    mPackageName + mActivity.getResources().getString(R.string.pdf);

                            File pdfFile = new File(path);
                            if (pdfFile != null && pdfFile.exists()) {
                                shareFile(pdfFile);
                                canShare = true;
                            } else {
                                createPdf();
                            }
                        }
                    }
                    break;
                case MSG_CHECK_SUCCESS:
                    boolean has_success = SharePreferenceUtil.getInstance().getBoolean(mActivity, mActivity.getResources().getString(R.string.has_created_success));
                    if (!has_success) {

                    }
                    break;
            }
        }
    };
    /**
     * Filled by collectScreenshots on a share tap and read by writePdf on the task's thread. The
     * PDF gets one page per path, in list order.
     */
    List<String> imagePaths;
    boolean canShare = true;

    /**
     * Only one task runs at a time. pdfTask is cleared when it finishes, by cancelPdfTask or in
     * onCancelled, so later calls do nothing until one of those runs.
     */
    public void createPdf() {
        if (pdfTask == null) {
            pdfTask = new PdfCreateTask();
            // The empty array is only there for execute; prepareDirectory never reads its params.
            pdfTask.execute(new String[0]);
        }
    }

    public void deleteOldFiles() {
        // The success flag is cleared in onPreExecute and set only after a PDF is saved, so a
        // finished PDF is kept and only an unfinished one is removed.
        boolean has_success = SharePreferenceUtil.getInstance().getBoolean(
                mActivity, mActivity.getResources().getString(R.string.has_created_success));
        if (!has_success) {
            // With a home bean, the PDF in the pdf_files folder goes, together with the single
            // screenshot file stored under screenshot_path.
            Object object = SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
            if (object instanceof HomepageBean) {
                HomepageBean homepageBean = (HomepageBean) SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
                if (homepageBean != null) {
                    String appStoragePath = mActivity.getExternalFilesDir(null).getAbsolutePath();
                    String whichfile = SharePreferenceUtil.getInstance()
                            .getString(mActivity, mActivity.getResources().getString(R.string.package_name));

                    String pdfDir = appStoragePath + File.separator + "Android" +
                            File.separator + mActivity.getResources().getString(R.string.pdf_files) +
                            File.separator + whichfile +
                            mActivity.getResources().getString(R.string.pdf);

                    String screenshotPath = SharePreferenceUtil.getInstance().getString(mActivity, mActivity.getResources().getString(R.string.screenshot_path));

                    final File pdfFile = new File(pdfDir);
                    final File screenshotFile = new File(screenshotPath);

                    // Deleting on a separate thread keeps disk work off the main thread, which
                    // matters because this is reached from onDestroy.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // In both branches the screenshot file is removed; the PDF is deleted
                            // only if it exists.
                            if (pdfFile.exists()) {
                                pdfFile.delete();
                                if (screenshotFile != null) {
                                    removeFile(screenshotFile);
                                }
                            } else {
                                if (screenshotFile != null) {
                                    removeFile(screenshotFile);
                                }
                            }
                        }
                    }).start();
                }

            } else {
                // Without a home bean, only the PDF beside the screenshots is deleted, and the
                // screenshots themselves stay.
                String appStoragePath = mActivity.getExternalFilesDir(null).getAbsolutePath();
                String whichfile = SharePreferenceUtil.getInstance()
                        .getString(mActivity, mActivity.getResources().getString(R.string.package_name));

                // mPackageName is set only when a share message is handled, while whichfile is
                // read fresh from preferences.
                String pdfPath = appStoragePath + File.separator + "Android" + File.separator +
                        mPackageName + File.separator + mActivity.getResources().getString(R.string.ppt) + File.separator +
                        mActivity.getResources().getString(R.string.screenshot) + File.separator +
                        whichfile +
                        mActivity.getResources().getString(R.string.pdf);

                final File pdfFile = new File(pdfPath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (pdfFile.exists()) {
                            pdfFile.delete();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Deletes the file when it exists and does nothing otherwise.
     */
    private void removeFile(File screenshotFile) {
        if (screenshotFile.exists()) {
            screenshotFile.delete();
            if (handler != null) {
            }
        } else {
            if (handler != null) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every preference read, resource lookup and storage path below goes through this activity
        // reference.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view must contain ll_root, image_share, image_back, tv_share, tv_back,
        // ll_share, ll_back and content. onViewCreated looks up each of them and uses it without a
        // null check.
        return createContentView(inflater);
    }

    @Override
    public void onViewCreated(View pView, Bundle pBundle) {
        super.onViewCreated(pView, pBundle);
        rootLayout = pView.findViewById(R.id.ll_root);
        shareButton = pView.findViewById(R.id.image_share);
        backButton = pView.findViewById(R.id.image_back);
        // Both labels take the current theme color, the same color the progress dialog uses for
        // its widget.
        int themeColor = ThemeManager.getInstance(mActivity).getThemeColor();
        ((TextView) pView.findViewById(R.id.tv_share)).setTextColor(themeColor);
        ((TextView) pView.findViewById(R.id.tv_back)).setTextColor(themeColor);
        pView.findViewById(R.id.ll_share).setOnClickListener(this);
        pView.findViewById(R.id.ll_back).setOnClickListener(this);
        // Tapping the content area toggles the overlay bar, which onClick handles.
        pView.findViewById(R.id.content).setOnClickListener(this);
        initViews(pView);
        initListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button images are set once the views exist. loadData runs last, so subclass data
        // loading follows all view setup.
        shareButton.setImageUri(getResources().getString(R.string.btn_share));
        backButton.setImageUri(getResources().getString(R.string.btn_close));
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving while the PDF is made stops the task and removes the unfinished file.
        if (pdfTask != null) {
            cancelPdfTask();
            deleteOldFiles();
        }
        // refreshData runs on every destroy, after any unfinished PDF has been cleaned up.
        refreshData();
    }

    public void onPrepared() {

    }

    /**
     * 初始化窗口
     *
     * @param pView
     */
    protected abstract void initViews(View pView);

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * 创建内容的视图
     *
     * @param pInflater
     * @return 需要显示的视图
     */
    protected abstract View createContentView(LayoutInflater pInflater);

    /**
     * 用于加载页面的数据
     */
    protected abstract void loadData();

    /**
     * 当视图被刷新，刷新统一界面内的数据
     */
    public abstract void refreshData();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                // isContentShown starts false, so the first tap shows the bar with a slide-down
                // animation; the next plays slide-up and hides it.
                if (isContentShown) {
                    AnimHelper.playSlideTopUp(mActivity, rootLayout);
                    rootLayout.setVisibility(View.GONE);
                    isContentShown = false;
                } else {
                    rootLayout.setVisibility(View.VISIBLE);
                    AnimHelper.playSlideTopDown(mActivity, rootLayout);
                    isContentShown = true;
                }
                break;
            case R.id.ll_share:
                // canShare ignores repeat taps. It is cleared here and set true again after an
                // existing PDF is shared or the PDF task ends.
                if (canShare) {
                    canShare = false;
                    Object object = SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
                    // With no stored object, images are collected right away on the main thread.
                    // Otherwise a thread waits for the has_captured flag first.
                    if (object == null) {
                        imagePaths = collectScreenshots();
                        // With no images found, no message is sent.
                        if (imagePaths.size() != 0) {
                            handler.sendEmptyMessage(MSG_PREPARE_SHARE);
                        }
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is taken once, before polling, so the flag only delays
                                // the message; it does not change which images are shared. The
                                // flag is checked every 200 ms.
                                boolean waitingForCapture = true;
                                imagePaths = collectScreenshots();
                                // wait until the screenshot has been captured
                                while (waitingForCapture) {
                                    SystemClock.sleep(200);
                                    if (SharePreferenceUtil.getInstance().getBoolean(mActivity, mActivity.getResources().getString(R.string.has_captured))) {
                                        if (imagePaths.size() != 0) {
                                            handler.sendEmptyMessage(MSG_PREPARE_SHARE);
                                        }
                                        waitingForCapture = false;
                                    }
                                }
                            }
                        }).start();

                    }
                }

                break;
            case R.id.ll_back:
                mActivity.finish();
                break;
        }
    }

    /**
     * Builds <external files>/Android/<package>//<ppt>/<screenshot>; java.io.File collapses the
     * doubled separator.
     */
    private List collectScreenshots() {

        List<String> imagePaths = new ArrayList<>();
        String appStoragePath = mActivity.getExternalFilesDir(null).getAbsolutePath();
        String whichFile = SharePreferenceUtil.getInstance().getString(mActivity, mActivity.getResources().getString(R.string.package_name));
        String screenshotDir = appStoragePath + File.separator + "Android" + File.separator + whichFile +
                File.separator + File.separator + mActivity.getResources().getString(R.string.ppt) + File.separator +
                mActivity.getResources().getString(R.string.screenshot);
        File dir = new File(screenshotDir);
        if (dir == null || !dir.exists() || dir.isFile()) {
            // dir必须是一个存在的文件夹: a missing directory, or a file in its place, gives the empty
            // list, so nothing is shared.
            return imagePaths;
        } else {
            // listFiles makes no promise about order, so the page order after the first entry
            // follows whatever the file system returns.
            File[] files = dir.listFiles();
            String screenshotPath = SharePreferenceUtil.getInstance().getString(mActivity, mActivity.getResources().getString(R.string.screenshot_path));
            // Example: a folder holds a.PNG, b.png and c.jpg. With screenshot_path p set, the list
            // is [p, a.PNG], since only upper-case ".PNG" is taken. Without it, the list is a.PNG
            // and b.png, in listing order.
            if (!TextUtils.isEmpty(screenshotPath)) {
                imagePaths.clear();
                imagePaths.add(screenshotPath);

                for (File file : files) {
                    if (file.isFile()) {
                        if (file.getName().endsWith(".PNG")) {
                            imagePaths.add(file.getAbsolutePath());
                        }
                    }
                }
            } else {

                imagePaths.clear();
                for (File file : files) {
                    if (file.isFile()) {
                        if (file.getName().endsWith(".PNG") || file.getName().endsWith(".png")) {
                            imagePaths.add(file.getAbsolutePath());
                        }
                    }
                }
            }
        }

        return imagePaths;
    }

    /**
     * Dismisses the dialog first, because cancel skips onPostExecute where it is normally closed.
     * cancel(true) also interrupts the background thread, and clearing pdfTask lets createPdf
     * start a new task.
     */
    public void cancelPdfTask() {
        if (pdfTask != null) {
            pdfTask.progressDialog.dismiss();
            pdfTask.cancel(true);
            pdfTask = null;
        }
    }

    private void shareFile(File file) {
        if (file != null && file.exists()) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.putExtra(Intent.EXTRA_TEXT, "分享");
            intent.setType("*/*");
            startActivity(Intent.createChooser(intent, "分享"));
        }
    }

    /**
     * onPreExecute runs on the main thread, doInBackground runs prepareDirectory and then writePdf
     * off it, and onPostExecute hands the path to onTaskFinished.
     */
    public class PdfCreateTask extends AsyncTask {
        String pdfDir;
        private File imageDir;
        private File pdfFile;
        /**
         * The dialog is built when the task is constructed in createPdf. Being non-cancelable with
         * indeterminate progress, it closes only through onTaskFinished or cancelPdfTask.
         */
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mActivity)
                .title("请等待...")
                .content("正在创建PDF文件，这将花费一些时间")
                .widgetColor(ThemeManager.getInstance(mActivity).getThemeColor())
                .cancelable(false)
                .progress(true, 0);

        MaterialDialog progressDialog = dialogBuilder.build();

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because createPdf always passes a String array.
            return writePdf(prepareDirectory((String[]) params));
        }

        @Override
        protected void onPostExecute(Object result) {
            onTaskFinished((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // Clearing the flag here marks any file on disk as unfinished until onTaskFinished
            // sets it after a successful save.
            SharePreferenceUtil.getInstance().putBoolean(mActivity, mActivity.getResources().getString(R.string.has_created_success), false);
        }

        protected String prepareDirectory(String... params) {
            // The background thread pauses two seconds before choosing the folder.
            SystemClock.sleep(2000);
            Object object = SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
            if (object instanceof HomepageBean) {
                HomepageBean homepageBean = (HomepageBean) SharePreferenceUtil.getInstance().getObject(mActivity, mActivity.getResources().getString(R.string.home_bean));
                if (homepageBean != null) {
                    pdfDir = mActivity.getExternalFilesDir(null).getAbsolutePath() +
                            File.separator + "Android" +
                            File.separator + mActivity.getResources().getString(R.string.pdf_files) + File.separator;

                    File file = new File(pdfDir);
                    if (!file.exists()) {
                        // mkdir makes only the last folder, so it works only when the parent
                        // exists. Its result is unchecked; a missing folder shows up as an
                        // IOException when writePdf saves.
                        file.mkdir();
                    }
                }
            } else {
                pdfDir = mActivity.getExternalFilesDir(null).getAbsolutePath() +
                        File.separator + "Android" +
                        File.separator +
                        mPackageName + File.separator + mActivity.getResources().getString(R.string.ppt) +
                        File.separator + mActivity.getResources().getString(R.string.screenshot) +
                        File.separator;
                File file = new File(pdfDir);
                if (!file.exists()) {
                    file.mkdir();
                }
            }

            return pdfDir;
        }

        /**
         * Writes <package><pdf> in dir, one page per gathered screenshot at the image's size, and
         * returns its path, or null when it could not be written.
         */
        private String writePdf(String dir) {
            // The name matches the path built in the handler, so a later tap finds this file and
            // shares it without rebuilding.
            pdfFile = new File(dir, mPackageName + mActivity.getResources().getString(R.string.pdf));
            try {
                PDDocument document = new PDDocument();
                for (String path : imagePaths) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // Files that cannot be decoded are skipped. If every one fails, a document
                    // with no pages is still saved and its path returned.
                    if (bitmap == null) {
                        continue;
                    }
                    // Each page is the bitmap's pixel size in PDF points; a 1080×1920 image gives
                    // a 1080×1920 page. drawImage at the origin fills the page at the image's own
                    // size.
                    PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                    document.addPage(page);
                    PDPageContentStream content = new PDPageContentStream(document, page);
                    // LosslessFactory embeds the pixels without lossy compression.
                    content.drawImage(LosslessFactory.createFromImage(document, bitmap), 0, 0);
                    content.close();
                }
                document.save(pdfFile);
                document.close();
                return pdfFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                // A null result makes onTaskFinished skip both the success flag and the share.
                return null;
            }
        }

        protected void onTaskFinished(String pdfPath) {
            super.onPostExecute(pdfPath);
            progressDialog.dismiss();
            // Clearing pdfTask and restoring canShare lets the next tap start over, whether or not
            // the PDF was written.
            pdfTask = null;
            canShare = true;
            if (pdfPath != null) {
                // Setting the flag keeps deleteOldFiles from removing this PDF later.
                SharePreferenceUtil.getInstance().putBoolean(mActivity, mActivity.getResources().getString(R.string.has_created_success), true);
                shareFile(new File(pdfPath));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Runs on the main thread after a cancel and resets the same state as a normal finish,
            // but without sharing.
            pdfTask = null;
            canShare = true;
        }
    }
}
