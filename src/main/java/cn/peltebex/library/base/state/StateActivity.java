/*
 * Switches an activity between its normal content and a network-error page in response to
 * NetworkCallback results. initView binds the content frame and progress bar. onSuccess hides the
 * error layout and shows the content, while onFailure toasts a no-network message, hides the
 * content and shows the error layout, fetching either view on first use. Tapping the error layout
 * calls onRetry, which subclasses override to resend their request; the error page stays up until
 * a later onSuccess. onTokenError opens EmptyActivity and finishes this one.
 */
package cn.peltebex.library.base.state;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.peltebex.library.base.BaseActivity;
import cn.peltebex.library.base.bean.BaseHaloBean;
import cn.peltebex.library.net.NetworkCallback;
import cn.peltebex.library.net.NetworkClient;
import com.peltebex.ppt.util.ToastUtil;

import com.peltebex.ryoen.R;
import com.peltebex.ryoen.activity.EmptyActivity;

/**
 * 状态基类，处理了显示网络错误的处理工作
 */
public abstract class StateActivity extends BaseActivity implements NetworkCallback {

    /**
     * 填充正常布局的的命名为：框架　FrameLayout
     */
    protected FrameLayout contentLayout;
    
    /**
     * 网络错误布局
     */
    protected FrameLayout networkErrorLayout;

    /**
     * 进度条
     */
    protected ProgressBar progressBar;

    /**
     * Starts true; onTokenError (login expiry) flips it to false, so the login-expired jump runs only once per
     * activity instance.
     */
    private Boolean canExit = true;

    @Override
    public void initView() {
        // The network-error layout is not bound here; showNetworkError finds it on the first
        // failure, and a layout without it simply skips the error page.
        contentLayout = findViewById(R.id.framelayout);
        progressBar = findViewById(R.id.progressbar_wait);
        
    }


    /**
     * 登录过期
     */
    @Override
    public void onTokenError() {
        synchronized (canExit) {
            if (canExit) {
                canExit = false;
                EmptyActivity.start(this);
                finish();
            }
        }
    }

    @Override
    public void onSuccess(String methodName, final int code, String message, BaseHaloBean baseHaloBean) {
        /* 返回正常页面 */
        showContent();
    }

    @Override
    public void onFailure(String methodName, int code, String message, BaseHaloBean baseHaloBean) {
        /* toast错误信息 */
        ToastUtil.showToast(this, getString(R.string.no_network));

        // The code is used only to pick the error image and text.
        showNetworkError(code);
    }

    private void showContent() {
        if(networkErrorLayout!=null){
            networkErrorLayout.setVisibility(View.GONE);
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showNetworkError(int code) {
        // Re-fetched while still null, so a failure that arrives before initView still hides the
        // content frame if the layout has one.
        if(contentLayout==null){
            contentLayout = findViewById(R.id.framelayout);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }

        if(networkErrorLayout==null){
            networkErrorLayout = findViewById(R.id.layout_network_error);
        }
        if(networkErrorLayout!=null){
            networkErrorLayout.setVisibility(View.VISIBLE);
            final ImageView iv_network_error = findViewById(R.id.iv_network_error);
            TextView tv_network_error = findViewById(R.id.tv_network_error);
            // NO_NETWORK_CODE keeps the layout's own image and text; every other code swaps in the
            // poor-network image and message.
            if (code == NetworkClient.NO_NETWORK_CODE) {
                //  连接超时
            } else {
                //  网络不佳
                iv_network_error.setImageResource(R.drawable.img_poor_network);
                tv_network_error.setText("当前网络不佳，换一个网络试一下哦");
            }

            // Clicks go to onClick below; setting the listener on every failure replaces the
            // previous one rather than adding another.
            networkErrorLayout.setOnClickListener(this);
        }
    }
    @Override
    public void onClick(View v) {
        // Only the error layout is handled; a subclass that overrides onClick without calling this
        // version loses the retry tap.
        switch (v.getId()) {
            case R.id.layout_network_error:
                // Every retry tap passes the same flag, 1.
                onRetry(1);
                break;
        }
    }
    /**
     * 隐藏进度条，显示正常内容
     */
    public void reload() {
        hideLoading();
    }

    private void hideLoading() {
        /* 隐藏加载页面 */
        if (contentLayout.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击网络错误布局重新加载时调用
     * @param flag 请求标识
     */
    protected void onRetry(int flag) {}

    private void bindContentLayout() {
        contentLayout = findViewById(R.id.framelayout);
    }

    /**
     * 供子类覆盖的空方法
     */
    protected void onReady() {

    }
}
