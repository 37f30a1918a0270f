/*
 * Reports login state from the saved token; TextUtils.isEmpty makes a null or empty token count as
 * logged out.
 */
package cn.peltebex.library.special.ui.user.auth;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.peltebex.library.net.TokenManager;

/**
 * 登录状态统一检查工具：本地保存的 token 非空即视为已登录。
 */
public class LoginChecker {
    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(TokenManager.getToken(context));
    }
    /**
     * Passes the fragment's host activity as the context for the token lookup.
     */
    public static boolean isLoggedIn(Fragment fragment) {
        return !TextUtils.isEmpty(TokenManager.getToken(fragment.getActivity()));
    }
}
