/*
 * ImageView that calls AnimHelper.playZoom on itself each time a bitmap is assigned through
 * setImageBitmap.
 */
package com.peltebex.ppt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltebex.ppt.util.AnimHelper;

public class MyScaleImageView extends ImageView {

    public MyScaleImageView(Context context) {
        this(context, null, 0);
    }

    public MyScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap is set before the animation starts, so the animation plays on the new image.
        // Other setters, such as setImageResource, do not trigger it.
        super.setImageBitmap(bm);

        AnimHelper.playZoom(getContext(), this);
    }
}
