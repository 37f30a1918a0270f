/*
 * Helpers over the private "user_login" SharedPreferences file: string read and write by key,
 * clearing, and the saveLogin and getLogin entry points. Each call opens the file again through
 * the Context, and writes use commit.
 */
package com.peltebex.ryoen.session;

import android.content.Context;
import android.content.SharedPreferences;

import cn.peltebex.library.special.ui.user.bean.LoginBean;

/**
 * 用户登录信息本地存储
 */
public class LoginPrefs {

    public static final String PREFS_NAME = "user_login";
    /**
     * Every key starts with this prefix, e.g. KEY_USER_ID is "login_user_id".
     */
    public static final String KEY_PREFIX = "login_";
    //sp的key (统一表头login)
    public static final String KEY_USER_ID = KEY_PREFIX + "user_id";//用户id
    public static final String KEY_USER_NAME = KEY_PREFIX + "user_name";// 用户昵称
    public static final String KEY_USER_PHONE = KEY_PREFIX + "user_phone";//手机号
    public static final String KEY_USER_AVATAR = KEY_PREFIX + "user_avatar";//头像
    public static final String KEY_USER_REGION_NAME = KEY_PREFIX + "user_region_name";//城市
    public static final String KEY_USER_REGION_ID = KEY_PREFIX + "user_region_id";//城市id
    public static final String KEY_IM_USER = KEY_PREFIX + "im_user";//应用内账号
    public static final String KEY_IM_PWD = KEY_PREFIX + "im_pwd";//应用内账号登录密码
    public static final String KEY_TOKEN = KEY_PREFIX + "token";// 用户登录的唯一标识
    public static final String KEY_GROUP = KEY_PREFIX + "group";//群



    /**
     * 提交登录信息的编辑（当前未写入任何字段）
     */

    public static void saveLogin(Context context, LoginBean login) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.commit();
    }


    public static LoginBean getLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return new LoginBean();
    }


    public static String getValue(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A key that was never stored returns an empty string rather than null.
        return preferences.getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously before returning; its boolean result is not used.
        editor.commit();
    }

    /**
     * 清除登录信息
     */

    public static void clearLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // clear removes every entry in this file, not only the keys built from KEY_PREFIX.
        preferences.edit().clear().commit();
    }
}
