package cn.peltebex.library.special.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltebex.ryoen.R;

public class DialogHelper {
    /**
     * Returns the builder unbuilt so callers can configure it further. createTitledDialog builds
     * its own.
     */
    public static MaterialDialog.a createBaseDialog(Context ctx) {
        MaterialDialog.a build = new MaterialDialog.a(ctx);
        build.x(R.color.app_title_bg_color);
        build.B(R.color.app_title_bg_color);
        build.b(true);

        return build;
    }

    public static MaterialDialog createTitledDialog(Context ctx, String content) {
        MaterialDialog.a build = new MaterialDialog.a(ctx);
        build.l(R.color.app_title_bg_color);
        build.O(R.color.app_title_bg_color);
        build.b(true);
        build.b(content).a(true, 0);
        MaterialDialog materialDialog = build.h();
        return materialDialog;
    }
}
