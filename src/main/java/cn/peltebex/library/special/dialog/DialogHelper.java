/*
 * Builds Material Dialogs dialogs styled with the app's title background color. createBaseDialog
 * returns a cancelable builder with colored title and text for callers to finish, while
 * createProgressDialog returns a finished, cancelable spinner dialog.
 */
package cn.peltebex.library.special.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltebex.ryoen.R;

public class DialogHelper {
    /**
     * Returns the builder unbuilt so callers can configure it further. createProgressDialog builds
     * its own.
     */
    public static MaterialDialog.Builder createBaseDialog(Context ctx) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx);
        builder.titleColorRes(R.color.app_title_bg_color);
        builder.contentColorRes(R.color.app_title_bg_color);
        builder.cancelable(true);

        return builder;
    }

    public static MaterialDialog createProgressDialog(Context ctx, String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx);
        builder.backgroundColorRes(R.color.app_title_bg_color);
        builder.widgetColorRes(R.color.app_title_bg_color);
        builder.cancelable(true);
        // progress(true, 0) makes the bar indeterminate, so the max of 0 goes unused and no
        // percentage shows.
        builder.content(content).progress(true, 0);
        return builder.build();
    }
}
