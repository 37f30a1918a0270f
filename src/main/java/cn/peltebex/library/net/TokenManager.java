/*
 * Reads the login token that LoginPrefs holds under KEY_TOKEN; it stores nothing itself, so every
 * call sees the current stored value.
 */
package cn.peltebex.library.net;

import android.content.Context;

import com.peltebex.ryoen.session.LoginPrefs;

/**
 * 登录 token 的读取：the same LoginPrefs value that NetworkClient sends.
 */
public class TokenManager {

    /**
     * Returns "" when no token is stored.
     */
    public static String getToken(Context context) {
        return LoginPrefs.getValue(context, LoginPrefs.KEY_TOKEN);
    }
}
