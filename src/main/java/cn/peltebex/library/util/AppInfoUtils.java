/*
 * Reads this app's versionName from the package manager and returns "" when the lookup of its own
 * package throws NameNotFoundException.
 */
package cn.peltebex.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppInfoUtils {

    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
