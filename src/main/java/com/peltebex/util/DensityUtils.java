/*
 * Converts dp to whole pixels using the display density from the context's resources; one
 * stateless static helper.
 */
package com.peltebex.util;

import android.content.Context;

/**
 * 尺寸转换工具
 */
public class DensityUtils {

    /**
     * Rounded to the nearest pixel: 300 dp at density 2.0 gives 600.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
