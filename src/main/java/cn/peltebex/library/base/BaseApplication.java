/*
 * Application base that stores itself in a static field on create and builds a single Volley
 * request queue. getApiClient reaches that queue from any Context through its application context,
 * which must be this subclass for the cast to work.
 */
package cn.peltebex.library.base;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * <p>基础的应用
 */
public abstract class BaseApplication extends android.support.multidex.MultiDexApplication {
    private RequestQueue apiClient;
    private static BaseApplication instance;

    public static RequestQueue getApiClient(Context c) {
        return (((BaseApplication) c.getApplicationContext()).apiClient);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;

        Thread.getDefaultUncaughtExceptionHandler();

        apiClient=com.android.volley.toolbox.Volley.newRequestQueue(this);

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

}
