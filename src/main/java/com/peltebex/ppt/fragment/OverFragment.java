/*
 * Shows the closing page: a divider and a cover image coloured with the theme, a content text from
 * resources, a company logo, and an image that opens ExtendActivity when tapped. Everything shown
 * on the page comes from string resources and the theme colour.
 */
package com.peltebex.ppt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ppt.base.PdfShareFragment;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ppt.view.MyImageView;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.case3d.ExtendActivity;

public class OverFragment extends PdfShareFragment {
    /**
     * Null unless the host is a PptActivity; used for the theme colour and as the context for
     * starting ExtendActivity.
     */
    protected PptActivity activity;
    private static final String FILE_NAME_KEY = "file_name";
    private String fileName;

    private TextView titleText;
    private TextView subtitleText;
    private TextView contentText;
    private View lineView;
    private MyImageView coverImage;
    private CustomImageView unityImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof PptActivity) {
            activity = (PptActivity) getActivity();
        }

        if (getArguments() != null) {
            // Read with the untyped get and then cast; a missing key leaves the field null.
            fileName = (String) getArguments().get(FILE_NAME_KEY);
        }
    }


    public static OverFragment newInstance(String fileName) {
        OverFragment fragment = new OverFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FILE_NAME_KEY, fileName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_08_over, null, false);
    }

    @Override
    protected void initViews(View contentView) {
        lineView = contentView.findViewById(R.id.line);
        contentText = contentView.findViewById(R.id.tv_content);
        coverImage = contentView.findViewById(R.id.image_cover_prop);
        unityImage = contentView.findViewById(R.id.image_unity);
        // The click is handled on the image itself rather than through this fragment's onClick,
        // and it always opens ExtendActivity with the same fixed identifier.
        unityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtendActivity.startActivity(activity, "c5-redchina");
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    protected void loadData() {
        // The theme colour is read once and applied both to the divider and to the cover image.
        int themeColor = ThemeManager.getInstance(activity).getThemeColor();
        lineView.setBackgroundColor(themeColor);
        contentText.setText(getResources().getString(R.string.content));
        coverImage.setColor(themeColor);
        coverImage.setBorderWidth(25);
        coverImage.setImageUri(getResources().getString(R.string.company_logo));
        unityImage.setImageUri(getResources().getString(R.string.unity));
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void refreshData() {

    }
}
