/*
 * Abstract base for support-library activities. It has the same stack registration, hook order and
 * request cancelling as the plain base activity, and also serves as a network callback and restore
 * listener. A successful request hides the network-error layout and shows the content layout. A
 * failure shows a no-network toast and swaps the two layouts, looking them up by id when no
 * subclass assigned them. Tapping the error layout calls onRetry(1), and a token error finishes
 * the page once.
 */
package cn.peltebex.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.peltebex.library.base.bean.BaseHaloBean;
import cn.peltebex.library.net.NetworkCallback;
import cn.peltebex.library.net.NetworkClient;
import cn.peltebex.library.net.NetworkRestoreListener;
import com.peltebex.ppt.util.ToastUtil;

import com.peltebex.MyApplication;
import com.peltebex.ryoen.R;

/**
 * <p>基础的ac </p>
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, NetworkCallback, NetworkRestoreListener {

    /**
     * Subclasses may assign both layouts in initView. If they stay null, showNetworkError fills
     * them from R.id.layout_network_error and R.id.framelayout.
     */
    protected FrameLayout networkErrorLayout;

    protected FrameLayout contentLayout;

    /**
     * Cleared by the first onTokenError, so finish() runs once however many requests report a bad
     * token.
     */
    private Boolean canFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this); // 页面栈管理
        initData(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>跳转
     *
     * @param cls 下一个Activity的Class
     */
    public static void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    // 初始化数据
    public abstract void initData(Bundle savedInstanceState);

    // 初始化View
    public abstract void initView();

    // 初始化监听器
    public abstract void initListener();


    /*
     * 请求成功，默认隐藏网络错误布局，显示数据内容布局.
	 */
    @Override
    public void onSuccess(String methodName, int statusCode, String resultInfo, BaseHaloBean result) {
        showContent();
    }

    /*
     * 请求失败，提示无网络并显示网络错误布局.
	 */
    @Override
    public void onFailure(String methodName, int statusCode, String resultInfo, BaseHaloBean result) {
        ToastUtil.showToast(this, getString(R.string.no_network));
        showNetworkError();
    }

    /**
     * 显示网络正常视图
     */
    private void showContent() {
        // Does no lookup, so before the first failure, or before the subclass assigns the fields,
        // both may be null and nothing changes.
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示网络错误页面
     */
    private void showNetworkError() {
        if (contentLayout == null) {
            // findViewById yields null when the current layout has no such id, hence the second
            // null check.
            contentLayout = findViewById(R.id.framelayout);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (networkErrorLayout == null) {
            networkErrorLayout = findViewById(R.id.layout_network_error);
        }
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.VISIBLE);
            // Sends taps on the error layout to onClick, which turns them into onRetry(1).
            networkErrorLayout.setOnClickListener(this);
        }
    }

    /*
     * token过期，关闭界面（只执行一次）.
	 */
    @Override
    public void onTokenError() {
        synchronized (canFinish) {
            if (canFinish) {
                canFinish = false;
                finish();
            }
        }
    }


    @Override
    public void onNetworkRestored() {
        Toast.makeText(this, "成功连接网络!", Toast.LENGTH_SHORT).show();
    }

    /*
     * 点击网络错误视图时触发重试.
	 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_network_error:
                onRetry(1);
                break;
        }
    }

    /*
     * 点击“网络错误”后调用的方法，默认不做处理，子类可覆写以实现重试.
	 */
    protected void onRetry(int retryType) {
    }


    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void openActivityWithId(Class<?> cls, String id) {
        Intent intent = new Intent(this, cls);
        // The target activity must read the id under the key extra_id.
        intent.putExtra("extra_id", id);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this); // 页面栈管理
        // Cancels the async HTTP requests whose page is this activity and the Volley requests
        // tagged with it.
        NetworkClient.getInstance(this).cancelRequests(this, true);
        BaseApplication.getApiClient(this).cancelAll(this);
    }

}
