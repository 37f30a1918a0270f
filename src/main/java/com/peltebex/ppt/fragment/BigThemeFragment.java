/*
 * Shows one themed page built from a BigThemeBean: a main image, a title, a chapter line and a row
 * of icons in a GridView. newInstance stores the bean in the arguments, and onAttach reads it back
 * together with the host PptActivity. initViews builds the icon grid and sets its margins from the
 * icon count. loadData uses the views bound in initViews to fill in the texts and the image.
 */
package com.peltebex.ppt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ppt.adapter.IconAdapter;
import com.peltebex.ppt.base.PdfShareFragment;
import com.peltebex.ppt.bean.BigThemeBean;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ryoen.R;

public class BigThemeFragment extends PdfShareFragment {
    /**
     * Set only when the host is a PptActivity; otherwise it stays null and is still handed to
     * IconAdapter and ThemeManager.
     */
    protected PptActivity activity;

    private static final String BEAN_KEY = "big_theme_bean";
    private BigThemeBean bean;

    private CustomImageView mainImage;
    private GridView themeGrid;
    private IconAdapter themeAdapter;
    private TextView titleText;
    private TextView chapterText;
    private View dividerLine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof PptActivity) {
            activity = (PptActivity) getActivity();
        }

        if (getArguments() != null) {
            // Without arguments bean stays null, but initViews reads it with no check, so
            // instances have to come from newInstance.
            bean = (BigThemeBean) getArguments().getSerializable(BEAN_KEY);
        }
    }

    public static BigThemeFragment newInstance(BigThemeBean bean) {
        BigThemeFragment fragment = new BigThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_big_theme, null, false);
    }

    @Override
    protected void initViews(View contentView) {
        mainImage = contentView.findViewById(R.id.image_main);
        themeAdapter = new IconAdapter(activity, bean.getUrisList());
        themeGrid = contentView.findViewById(R.id.lv_icon);

        // Counts other than 1, 2, 4 and 6 match no case and keep the margins from the layout XML;
        // for example, 3 icons get 3 columns with the XML margins.
        int count = bean.getUrisList().size();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) themeGrid.getLayoutParams();
        // Fewer icons get wider left and right margins, in pixels and equal on both sides: 1 icon
        // leaves 409 per side, 2 leave 500, 4 leave 350, and 6 leave 240 with 32 pixels between
        // columns.
        switch (count) {
            case 1:
                params.setMargins(409, 30, 409, 0);
                break;
            case 2:
                params.setMargins(500, 30, 500, 0);
                themeGrid.setLayoutParams(params);
                break;
            case 4:
                params.setMargins(350, 30, 350, 0);
                break;
            case 6:
                params.setMargins(240, 30, 240, 0);
                themeGrid.setHorizontalSpacing(32);
                break;
        }

        themeGrid.setLayoutParams(params);
        // One column per URI, so all icons sit in a single row whatever their number.
        themeGrid.setNumColumns(bean.getUrisList().size());
        themeGrid.setAdapter(themeAdapter);
        titleText = contentView.findViewById(R.id.tv_spatial_title);
        chapterText = contentView.findViewById(R.id.tv_spatial_chapter);
        dividerLine = contentView.findViewById(R.id.line_ppt_theme_horizontal);

        // The divider takes the current theme colour, looked up through the host activity.
        dividerLine.setBackgroundColor(ThemeManager.getInstance(activity).getThemeColor());
    }

    @Override
    protected void initListeners() {
        themeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void loadData() {
        themeAdapter.notifyDataSetChanged();

        String title = bean.getTitle();
        String chapter = bean.getChapter();
        String imageMainUri = bean.getImageMainUri();

        // A null or empty value leaves the text from the layout in place, because
        // TextUtils.isEmpty treats both cases the same.
        if (!TextUtils.isEmpty(title))
            titleText.setText(title);
        if (!TextUtils.isEmpty(chapter))
            chapterText.setText(chapter);
        if (!TextUtils.isEmpty(imageMainUri))
            mainImage.setImageUri(imageMainUri);
    }

    @Override
    public void refreshData() {

    }
}
