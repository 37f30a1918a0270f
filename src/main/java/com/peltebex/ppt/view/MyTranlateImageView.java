/*
 * A bare ViewGroup shell: it takes its own size from the default View measurement, and its
 * onLayout does nothing, so any child added to it is neither measured nor placed. The two shorter
 * constructors chain to the three-argument one, which prepares a LayoutInflater from the context.
 */
package com.peltebex.ppt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class MyTranlateImageView extends ViewGroup {


    private LayoutInflater inflater;



    public MyTranlateImageView(Context context) {
        this(context, null, 0);
    }

    public MyTranlateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTranlateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initInflater(context);
    }

    private void initInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
