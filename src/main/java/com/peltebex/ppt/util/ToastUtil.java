/*
 * Static helpers that show a Toast from a string resource, plain text or a format string with
 * arguments, defaulting to Toast.LENGTH_SHORT; every overload ends in showToast(Context,
 * CharSequence, int).
 */
package com.peltebex.ppt.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * The AssertionError keeps this holder of static methods from being instantiated, even through
     * reflection.
     */
    private ToastUtil() {

        throw new AssertionError();
    }


    public static void showToast(Context context, int resId) {

        showToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }


    public static void showToast(Context context, int resId, int duration) {

        showToast(context, context.getResources().getText(resId), duration);
    }


    public static void showToast(Context context, CharSequence text) {

        showToast(context, text, Toast.LENGTH_SHORT);
    }


    /**
     * Builds a new Toast on each call and shows it at once.
     */
    public static void showToast(Context context, CharSequence text, int duration) {

        Toast toast = null;

        if (null == toast) {

            toast = Toast.makeText(context, text, duration);

        } else {

            toast.setText(text);
        }

        toast.show();
    }


    /**
     * Resolves the resource as a format string and then applies args with String.format; for
     * example "%d items" with 3 shows "3 items". A format that does not match its arguments throws
     * from String.format.
     */
    public static void showFormattedToast(Context context, int resId, Object... args) {

        showToast(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }


    public static void showFormattedToast(Context context, String format, Object... args) {

        showToast(context, String.format(format, args), Toast.LENGTH_SHORT);
    }


    public static void showFormattedToast(Context context, int resId, int duration, Object... args) {

        showToast(context, String.format(context.getResources().getString(resId), args), duration);
    }


    public static void showFormattedToast(Context context, String format, int duration, Object... args) {

        showToast(context, String.format(format, args), duration);
    }
}
