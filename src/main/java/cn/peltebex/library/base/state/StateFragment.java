/*
 * Fragment counterpart of the activity state base: NetworkCallback results switch the fragment
 * between its content frame and a network-error layout, and tapping that layout calls onRetry.
 * initView binds all three views from the fragment's own view, while showNetworkError falls back
 * to the host activity's views for any that are still null. Unlike the activity version, the error
 * page always keeps the layout's own image and text, and login expiry does nothing.
 */
package cn.peltebex.library.base.state;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.peltebex.library.base.BaseFragment;
import cn.peltebex.library.base.bean.BaseHaloBean;
import cn.peltebex.library.net.NetworkCallback;
import com.peltebex.ppt.util.ToastUtil;

import com.peltebex.ryoen.R;

/**
 * 状态基类，处理了显示网络错误的处理工作
 *
 */
public abstract class StateFragment extends BaseFragment implements NetworkCallback {

    public static final int DEFAULT_REQUEST_CODE =1001;
    /**
     * 填充正常布局的的命名为：框架　FrameLayout
     */
    protected FrameLayout contentLayout;

    protected FrameLayout networkErrorLayout;

    /**
     * 进度条
     */
    protected ProgressBar progressBar;

    @Override
    public void initView() {
        // getView() is null until the fragment's view has been created, so initView must run after
        // that point.
        contentLayout = getView().findViewById(R.id.framelayout);
        progressBar = getView().findViewById(R.id.progressbar_wait);
        networkErrorLayout = getView().findViewById(R.id.layout_network_error);
    }

    /**
     * 登录过期
     */
    @Override
    public void onTokenError() {

    }

    @Override
    public void onSuccess(String methodName, final int code, String message, BaseHaloBean baseHaloBean) {
        /* 返回正常页面 */
        showContent();
    }

    @Override
    public void onFailure(String methodName, int code, String message, BaseHaloBean baseHaloBean) {
        // A reply that arrives after the fragment was detached has no page to show on.
        if (!isAdded()) {
            return;
        }
        /* toast错误信息 */
        ToastUtil.showToast(getActivity(), getString(R.string.no_network));

        showNetworkError();
    }

    private void showContent() {
        if(networkErrorLayout!=null){
            networkErrorLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showNetworkError() {
        if(contentLayout==null){
            // Searches the whole activity rather than just this fragment, so it can pick up a view
            // with the same id elsewhere on screen.
            contentLayout = getActivity().findViewById(R.id.framelayout);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }

        if(networkErrorLayout==null){
            networkErrorLayout = getActivity().findViewById(R.id.layout_network_error);
        }

        if(networkErrorLayout!=null){
            networkErrorLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setOnClickListener(this);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_network_error:
                onRetry(1);
                break;
        }
    }

    /**
     * 点击网络错误布局重新加载时调用
     * @param flag 请求标识
     */
    protected void onRetry(int flag) {}

    /**
     * Lets a subclass bind the progress bar from a view other than the fragment root; the ById
     * form accepts any view id.
     */
    protected void bindProgressBar(View view){
        progressBar = view.findViewById(R.id.progressbar_wait);
    }
    
    protected void bindProgressBarById(View view,int rid){
        progressBar = view.findViewById(rid);
    }
}
