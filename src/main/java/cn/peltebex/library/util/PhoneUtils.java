/*
 * Validates phone strings against one precompiled pattern that must match the whole input, so
 * spaces, a plus sign or a prefix fail.
 */
package cn.peltebex.library.util;

import java.util.regex.Pattern;

/**
 * 手机号工具
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Eleven digits starting with 1 and then 3 to 9, e.g. "13812345678"; null is not a number.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
