/*
 * Shows one slide built from a SpatialAllocationBean. newInstance puts the bean into the
 * fragment's argument Bundle under SPATIAL_BEAN_KEY, and onAttach reads it back into bean.
 * initViews looks up the slide's views, and loadData copies the bean's text and image into them.
 * loadData reads both the view fields and bean, so it relies on initViews and onAttach having
 * already run.
 */
package com.peltebex.ppt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ppt.base.PdfShareFragment;
import com.peltebex.ppt.bean.SpatialAllocationBean;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ryoen.R;

public class SpatialAllocationFragment extends PdfShareFragment {

    private static final String SPATIAL_BEAN_KEY = "spatial_allocation_bean";
    protected PptActivity activity;
    private View lumpView;
    private TextView serialTitle;
    private TextView hallTitle;
    private TextView weddingIntroView;
    private CustomImageView mainImage;
    private TextView homeNameView;
    private SpatialAllocationBean bean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null unless getActivity() is a PptActivity. loadData passes it to
        // ThemeManager.getInstance.
        if (getActivity() instanceof PptActivity) {
            activity = (PptActivity) getActivity();
        }
        if (getArguments() != null) {
            // bean stays null when there are no arguments or the key is missing. loadData calls
            // bean's getters without a null check, so the fragment must be made through
            // newInstance with a non-null bean.
            bean = (SpatialAllocationBean) getArguments().getSerializable(SPATIAL_BEAN_KEY);

        }
    }

    /**
     * The bean goes into the arguments rather than a field, because the framework keeps a
     * fragment's arguments when it re-creates the fragment; onAttach then reads it again.
     */
    public static SpatialAllocationFragment newInstance(SpatialAllocationBean bean) {
        SpatialAllocationFragment fragment = new SpatialAllocationFragment();
        Bundle args = new Bundle();
        args.putSerializable(SPATIAL_BEAN_KEY, bean);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected View createContentView(LayoutInflater inflater) {
        // A null root with attachToRoot false returns a detached view whose root layout params are
        // not resolved against any parent.
        return inflater.inflate(R.layout.fragment_04_spatial_allocation_one, null ,false);
    }


    @Override
    protected void initViews(View view) {
        // These fields are assigned only here, and loadData reads every one of them.
        serialTitle = view.findViewById(R.id.serial_title);
        hallTitle = view.findViewById(R.id.hall_title);
        lumpView = view.findViewById(R.id.lump);
        weddingIntroView = view.findViewById(R.id.wedding_introduction);
        mainImage = view.findViewById(R.id.image_main);
        homeNameView = view.findViewById(R.id.home_name);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        // getThemeColor returns whatever the shared ThemeManager holds: 0, which is transparent,
        // until loadTheme has run once, then the parsed or default theme color.
        lumpView.setBackgroundColor(ThemeManager.getInstance(activity).getThemeColor());
        String number = bean.getNumber();//没设置的话就不显示
        String title = bean.getTitle();//没设置的话就不显示
        String textIntro = bean.getTextIntro();//没设置的话就不显示
        String homeName = bean.getHomeName();//没设置的话就不显示
        String imageMainUri = bean.getImageMainUri();
        // Each value is applied only when it is non-empty, so a null or "" field leaves the text
        // or image the layout declares.
        if (!TextUtils.isEmpty(number)) {
            serialTitle.setText(number);
        }
        if (!TextUtils.isEmpty(title)) {
            hallTitle.setText(title);
        }
        if (!TextUtils.isEmpty(textIntro)) {
            weddingIntroView.setText(textIntro);
        }
        if (!TextUtils.isEmpty(homeName)) {
            homeNameView.setText(homeName);
        }
        if (!TextUtils.isEmpty(imageMainUri)) {
            mainImage.setImageUri(imageMainUri);
        }
    }




    @Override
    public void onPrepared() {
        // Only delegates to the base class; nothing page-specific happens when the page is
        // prepared.
        super.onPrepared();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Empty, so nothing is rebound here; the views change only when loadData runs.
     */
    @Override
    public void refreshData() {

    }
}
