/*
 * A vertical card of an image above an intro text, inflated from a layout into this LinearLayout.
 * The constructor reads three styled attributes before inflating, and init applies whichever are
 * set, so the view starts with the text, background and image given in XML. After that,
 * setIntroWithColor and setImageUri replace the text, tint the text background and change the
 * image at run time.
 */
package com.peltebex.ppt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltebex.ryoen.R;
import com.peltebex.ryoen.StyleableIds;

public class MyVerticalConsultView extends LinearLayout {
    private TextView introView;
    private CustomImageView imageView;
    private String intro;
    private LayoutInflater inflater;
    private Drawable backgroundDrawable;
    private int defaultImageRes;

    public MyVerticalConsultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVerticalConsultView(Context context) {
        this(context, null, 0);
    }


    public MyVerticalConsultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read by index: 0 is the intro text, 1 the text background, and 2 the image, which
        // defaults to the launcher icon when absent. All three must be read before init, which
        // applies them.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.styleable.MyVerticalConsultView);
        intro = a.getString(0);
        defaultImageRes = a.getResourceId(2, R.mipmap.ic_launcher);
        backgroundDrawable = a.getDrawable(1);

        a.recycle();

        init(context);

    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_vertical_consult, this, true);
        imageView = view.findViewById(R.id.image_consult);

        introView = view.findViewById(R.id.tv_intro);

        if (!TextUtils.isEmpty(intro)) introView.setText(intro);
        if (backgroundDrawable != null) introView.setBackground(backgroundDrawable);
        if (defaultImageRes != 0) imageView.setImageResource(defaultImageRes);

    }

    /**
     * A null text keeps the current text and a colour of 0 skips tinting, so either part can
     * change on its own. Tinting casts the background to GradientDrawable, so the intro view needs
     * a shape background.
     */
    public void setIntroWithColor(String words, int color) {
        if (words != null) {
            introView.setText(words);
        }
        if (color != 0) {
            // mutate() keeps the colour off other views that share the background resource.
            GradientDrawable drawable = (GradientDrawable) introView.getBackground().mutate();
            drawable.setColor(color);
        }
    }

    public void setImageUri(String imageUri) {
        if (!TextUtils.isEmpty(imageUri))
            imageView.setImageUri(imageUri);
    }
}
