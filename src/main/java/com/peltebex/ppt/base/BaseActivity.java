/*
 * Gives the app's activities a shared start-up: onCreate removes the title bar, makes the window
 * fullscreen and hides the navigation bar, then calls the subclass hooks initData, initViews and
 * initListeners in that order. It also has helpers that start another activity by class and asks
 * for a garbage collection when memory runs low.
 */
package com.peltebex.ppt.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 必须重写的方法
     */
    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content view is set, and subclasses set
        // theirs only in the hooks called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setImmersiveMode();
        initData(savedInstanceState);
        // initViews runs after initData and before initListeners, so views can be built from
        // loaded data and listeners can attach to views that already exist.
        initViews();
        initListeners();
    }

    /**
     * 设置全屏沉浸式模式
     */
    private void setImmersiveMode() {
        // SYSTEM_UI_FLAG_IMMERSIVE exists from KitKat (API 19). On older versions this step is
        // skipped and only the fullscreen flag applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    public void openActivity(Context pContext, Class<?> pClass) {
        Intent intent = new Intent(pContext, pClass);
        pContext.startActivity(intent);
    }

    /**
     * pContext is cast to Activity, so any other Context throws ClassCastException. The result
     * goes back to that activity's onActivityResult with actionCode as the request code.
     */
    public void openActivityForResult(Context pContext, Class<?> pClass,
                                      int actionCode) {
        Intent intent = new Intent(pContext, pClass);
        ((Activity) pContext).startActivityForResult(intent, actionCode);
    }

    /**
     * 内存不足时，请求进行垃圾回收
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            Runtime.getRuntime().gc();
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

}
