package cn.peltebex.library.special.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltebex.ryoen.R;

public class DialogHelper {
    /**
     * Returns the builder unbuilt so callers can configure it further. createTitledDialog builds
     * its own.
     */
    public static MaterialDialog.Builder createBaseDialog(Context ctx) {
        MaterialDialog.Builder build = new MaterialDialog.Builder(ctx);
        build.titleColorRes(R.color.app_title_bg_color);
        build.contentColorRes(R.color.app_title_bg_color);
        build.cancelable(true);

        return build;
    }

    public static MaterialDialog createTitledDialog(Context ctx, String content) {
        MaterialDialog.Builder build = new MaterialDialog.Builder(ctx);
        build.backgroundColorRes(R.color.app_title_bg_color);
        build.widgetColorRes(R.color.app_title_bg_color);
        build.cancelable(true);
        build.content(content).progress(true, 0);
        MaterialDialog materialDialog = build.build();
        return materialDialog;
    }
}
