/*
 * Abstract base for plain activities. onCreate adds the page to the application's activity stack
 * and then runs the subclass hooks initData, initView and initListener. onDestroy takes the page
 * off the stack and cancels its pending requests in both network clients. Resume and pause are
 * passed on to two analytics agents.
 */
package cn.peltebex.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.peltebex.library.net.NetworkClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltebex.MyApplication;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>基础的activity </p>
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    private MaterialDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this); // 页面栈管理
        // Data comes first, with the saved state, so initView can build views from it. Listeners
        // are attached last, once the views they bind exist.
        initData(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * <p>跳转
     *
     * @param cls 下一个Activity的Class
     */
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity or the cast fails.
     */
    public void openActivityForResult(Context context, Class<?> cls, int requestCode) {
        Intent intent = new Intent(context, cls);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    // 初始化数据
    public abstract void initData(Bundle savedInstanceState);

    // 初始化View
    public abstract void initView();

    // 初始化监听器
    public abstract void initListener();


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics agents get the same resume and pause calls; keep the two methods in step
        // so each resume has a matching pause.
        TCAgent.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        MobclickAgent.onPause(this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this); // 页面栈管理
        // Drops every async HTTP request sent with this activity as its page, and interrupts those
        // already running.
        NetworkClient.getInstance(this).cancelRequests(this, true);
        // Volley cancels only the requests tagged with this activity object.
        BaseApplication.getApiClient(this).cancelAll(this);
    }

}
