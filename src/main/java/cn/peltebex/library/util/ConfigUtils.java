/*
 * Reads and writes boolean flags in the private "config" SharedPreferences file.
 */
package cn.peltebex.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

/**
 * 本地保存的配置工具类
 */
public class ConfigUtils {

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 是否为第一次启动
     * @param key　键
     * @param context　上下文
     * @return true则为第一次启动，false则不是第一次启动
     */
    public static boolean isFirstLaunch(String key, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);

         // The flag is stored under "first_" plus the key, so setConfigBoolean with that full name
         // can set or reset it. The first call reads the default true, writes false and returns
         // true; later calls return false.
         key = "first_"+key;
        boolean first = sharedPreferences.getBoolean(key, true);

        if(sharedPreferences.getBoolean(key, true)){
            sharedPreferences.edit().putBoolean(key, false).commit();
        }
        return first;
    }

    public static void setConfigBoolean(Context context,String key, boolean bool) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes synchronously before returning.
        preferences.edit().putBoolean(key, bool).commit();
    }
}
