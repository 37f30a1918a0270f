/*
 * Horizontal card with one image and three text fields (name, number and intro) inflated into this
 * LinearLayout. The constructor reads the styled attributes into fields, and initView then
 * inflates the layout and applies only the non-empty ones. At runtime, setContent and setImageUri
 * replace those values.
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

public class MyHorizontalConsultView extends LinearLayout {
    private LayoutInflater inflater;
    private String nameText, numberText, introText;
    private int imageResId;
    private CustomImageView image;
    private TextView nameView, numberView, introView;

    public MyHorizontalConsultView(Context context) {
        this(context, null, 0);
    }

    public MyHorizontalConsultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalConsultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices: 0 name, 1 number, 2 intro, 3 image resource, which defaults to the
        // launcher icon. recycle returns the TypedArray to a shared pool, so all reads happen
        // before it.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ViewStyleables.MyHorizontalConsultView);
        nameText = a.getString(0);
        numberText = a.getString(1);
        introText = a.getString(2);
        imageResId = a.getResourceId(3, R.mipmap.ic_launcher);
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated layout to this view, so lookups on the returned root
        // find its child views.
        View layout = inflater.inflate(R.layout.layout_horizontal_consult, this, true);
        image = layout.findViewById(R.id.image_light_consult);
        nameView = layout.findViewById(R.id.tv_prop_name);
        numberView = layout.findViewById(R.id.tv_prop_number);
        introView = layout.findViewById(R.id.tv_prop_intro);
        if (!TextUtils.isEmpty(nameText)) {
            nameView.setText(nameText);
        }
        if (!TextUtils.isEmpty(numberText)) {
            numberView.setText(numberText);
        }
        if (!TextUtils.isEmpty(introText)) {
            introView.setText(introText);
        }
        // Because the default resource is nonzero, the image is set unless the attribute resolves
        // to 0.
        if (imageResId != 0) {
            image.setImageResource(imageResId);
        }
    }

    /**
     * Writes all three texts as given, including null or empty ones.
     */
    public void setContent(String name, String number, String introText) {
        nameView.setText(name);
        numberView.setText(number);
        introView.setText(introText);
    }

    /**
     * Empty names are skipped, matching the rule initView applies to texts.
     */
    public void setImageUri(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl))
            image.setImageUri(imageUrl);
    }
}
