/*
 * CustomImageView that strokes a rectangular border over the image after the normal drawing. The
 * border color and width come from XML attributes or from the setters.
 */
package com.peltebex.ppt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.peltebex.ryoen.StyleableIds;

public class MyImageView extends CustomImageView {
    private int color;
    private float borderWidth;

    public MyImageView(Context context) {
        this(context, null, 0);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ViewStyleables.MyImageView);
        // Index 1 is the border width in pixels (default 2) and index 0 is the color (default
        // black).
        borderWidth = typedArray.getDimension(1, 2f);
        color = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
    }

    /**
     * The setters only store the value, which takes effect on the next onDraw.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rec = canvas.getClipBounds();
        // The clip rectangle's right and bottom edges are exclusive. Pulling them in by one pixel
        // keeps those sides of the stroke on the drawable area.
        rec.bottom = rec.bottom - 1;
        rec.right = rec.right - 1;
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRect(rec, paint);

    }
}
