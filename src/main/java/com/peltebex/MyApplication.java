/*
 * Application subclass that, on startup, keeps the application context and a main-thread Handler
 * in static fields and sets up the SDKs: Glide's tag id, animation durations, the analytics
 * scenario and crash reporting. It also holds a list of activities and a current activity. Other
 * code registers activities with addActivity and removeActivity, reads the last one with
 * getTopActivity, and closes all but the last with finishAllActivities. getInstance returns the
 * static instance field, creating one with new on its first call.
 */
package com.peltebex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.peltebex.library.base.BaseApplication;

import com.sdk.core.SdkInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.raltaria.effects.Animations;
import com.peltebex.ryoen.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends BaseApplication {

    private static Context appContext;
    private static Handler mainHandler;
    private static int counter;

    //活动容器
    private List<Activity> activities = new LinkedList<Activity>();
    //当前活动
    private Activity currentActivity;
    //MyApplication实例
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // A Handler built without a Looper binds to the calling thread's looper; onCreate runs on
        // the main thread, so work posted to it runs there.
        mainHandler = new Handler();

        SdkInitializer.init(this);
        // Glide's ViewTarget keeps its request under this tag id, which leaves the view's plain
        // setTag free for other values.
        ViewTarget.setTagId(R.id.glide_tag);

        //时长设置
        Animations.DURATION = 1000;
        Animations.LONG_DURATION = 2000;
        Animations.DURATION = 1000;
        Animations.LONG_DURATION = 2000;
        SdkInitializer.init(this);
        //友盟统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //Bugly 异常监控
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static int getCounter() {
        return counter;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    //实例化一次
    public static MyApplication getInstance() {
        if (null == instance) {
            instance = new MyApplication();
        }
        return instance;
    }

    //添加活动
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    // 关闭list内除最后一个外的所有活动
    public void finishAllActivities() {
        // The bound stops at size - 1, so the most recently added activity stays open; with 3
        // entries only indexes 0 and 1 are finished. Null entries are skipped, and the list is not
        // cleared, so finished activities stay in it until removeActivity is called.
        for (int i = 0; i < activities.size() - 1; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        currentActivity = null;
    }

    public Activity getTopActivity() {
        // On an empty list this asks for index -1, and LinkedList throws
        // IndexOutOfBoundsException.
        return activities.get(activities.size() - 1);
    }

    public void removeActivity(Activity activity) {
        // remove matches by equals and drops only the first occurrence, so an activity added twice
        // stays listed once.
        activities.remove(activity);
        Log.e("activityList.size", activities.size() + "");
    }

}
