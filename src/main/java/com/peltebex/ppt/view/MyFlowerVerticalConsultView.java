/*
 * Vertical card made of one CustomImageView and two TextViews, filled first from XML attributes
 * and later through setContent and setImageUri. The constructor reads the attributes into fields
 * before initView inflates the layout, so the fields are already set when initView applies them.
 */
package com.peltebex.ppt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltebex.ryoen.R;
import com.peltebex.ryoen.StyleableIds;

/**
 * 竖直放置的咨询视图
 */

public class MyFlowerVerticalConsultView extends LinearLayout {
    private LayoutInflater inflater;
    private TextView titleView, introView;
    private String titleText, introText;
    private int imageResId;
    private CustomImageView image;

    public MyFlowerVerticalConsultView(Context context) {
        this(context, null, 0);
    }

    public MyFlowerVerticalConsultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFlowerVerticalConsultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices: 0 title, 1 intro text, 2 image resource, which falls back to the
        // launcher icon when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ViewStyleables.MyFlowerVerticalConsultView);
        titleText = a.getString(0);
        introText = a.getString(1);
        imageResId = a.getResourceId(2, R.mipmap.ic_launcher);
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_flower_vertical_consult, this, true);
        image = layout.findViewById(R.id.image_flower_consult);
        titleView = layout.findViewById(R.id.tv_flower);
        introView = layout.findViewById(R.id.tv_flower_intro);

        // An empty attribute leaves the text from the layout file in place.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(introText)) {
            introView.setText(introText);
        }
        if (imageResId != 0) {
            image.setImageResource(imageResId);
        }
    }

    /**
     * Unlike the XML path, this sets both texts unconditionally, so null or empty values clear
     * them.
     */
    public void setContent(String title, String introText) {
        titleView.setText(title);
        introView.setText(introText);
    }

    /**
     * Hands the name to CustomImageView, which resolves it against external storage; an empty name
     * keeps the current image.
     */
    public void setImageUri(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl))
            image.setImageUri(imageUrl);
    }
}
