/*
 * Shows the wedding-profile slide from a WeddingProfileBean, passed through the argument Bundle
 * the same way as the other page fragments. initViews looks up the views, schedules a zoom on the
 * situation image 600 ms later, and at once sets and animates the intro text. loadData then paints
 * the divider in the theme color, sets the two fixed situation labels from string resources, sets
 * the wedding style when it is present, and loads the situation image. Both initViews and loadData
 * read bean, so onAttach must already have filled it.
 */
package com.peltebex.ppt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ppt.base.PdfShareFragment;
import com.peltebex.ppt.bean.WeddingProfileBean;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.util.AnimHelper;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ryoen.R;

public class WeddingProfileFragment extends PdfShareFragment {
    private static final String WEDDING_BEAN_KEY = "wedding_profile_bean";
    protected PptActivity activity;
    private TextView situationChinese;
    private TextView situationEnglish;
    private CustomImageView situationImage;
    private TextView themeView;
    private TextView introView;
    private View lineView;
    private WeddingProfileBean bean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null unless getActivity() is a PptActivity. The zoom, ThemeManager and animation
        // loading all receive it.
        if (getActivity() instanceof PptActivity) {
            activity = (PptActivity) getActivity();
        }
        if (getArguments() != null) {
            // bean stays null without arguments. initViews and loadData both call its getters
            // without a check, so build this fragment through newInstance with a non-null bean.
            bean = (WeddingProfileBean) getArguments().getSerializable(WEDDING_BEAN_KEY);

        }
    }

    public static WeddingProfileFragment newInstance(WeddingProfileBean bean) {
        WeddingProfileFragment fragment = new WeddingProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(WEDDING_BEAN_KEY, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_02_wedding_profile, null, false);
    }

    @Override
    protected void initViews(View view) {
        situationImage = view.findViewById(R.id.image_situation);
        situationChinese = view.findViewById(R.id.tv_situation_chinese);
        situationEnglish = view.findViewById(R.id.tv_situation_english);
        themeView = view.findViewById(R.id.tv_theme);
        introView = view.findViewById(R.id.tv_intro);
        lineView = view.findViewById(R.id.line_ppt_theme_horizontal);

        // The Handler binds to the looper of the thread that calls initViews. The zoom therefore
        // starts 600 ms after the views are bound, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimHelper.playZoom(activity, situationImage);
            }
        }, 600);

        // The intro is set here rather than in loadData so that its fly-in starts as soon as the
        // views exist. A null or empty intro leaves introView as laid out and plays no animation.
        String weddingIntro = bean.getWeddingIntro();
        if (!TextUtils.isEmpty(weddingIntro)) {
            Animation fly = AnimationUtils.loadAnimation(activity, R.anim.text_fly_in_from_right);
            introView.setText(weddingIntro);
            introView.startAnimation(fly);
        }

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        lineView.setBackgroundColor(ThemeManager.getInstance(activity).getThemeColor());
        // These labels come from string resources, not from the bean, so they follow the app's
        // resource configuration, such as the locale.
        situationChinese.setText(getResources().getString(R.string.wedding_situation_chinese));
        situationEnglish.setText(getResources().getString(R.string.wedding_situation_english));
        String weddingStyle = bean.getWeddingStyle();//没设置的话就不显示
        // The style text is set only when it is non-empty; otherwise themeView keeps its layout
        // text.
        if (!TextUtils.isEmpty(weddingStyle)) {
            themeView.setText(weddingStyle);
        }
        // The image source is the cover_ins string resource, not a bean field; the zoom animation
        // id is passed along with it.
        situationImage.setImageUriWithPlaceholder(getResources().getString(R.string.cover_ins), R.anim.zoom);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void refreshData() {

    }
}
