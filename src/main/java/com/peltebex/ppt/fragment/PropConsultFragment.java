/*
 * Shows a flower or a lighting prop page, chosen by an int type passed to newInstance together
 * with a BasePropBean. onAttach reads both back and casts the bean to the subclass that matches
 * the type. initViews picks the adapter and column count, and loadData sets the titles. Flower
 * pages take their title and intro from the bean and use 3 columns; lighting pages use 2 columns
 * and take their texts from string resources. Any other type gets no adapter and no texts, only
 * the theme-coloured divider.
 */
package com.peltebex.ppt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ppt.adapter.FlowerPropAdapter;
import com.peltebex.ppt.adapter.LightPropAdapter;
import com.peltebex.ppt.base.PdfShareFragment;
import com.peltebex.ppt.bean.BasePropBean;
import com.peltebex.ppt.bean.FlowerPropBean;
import com.peltebex.ppt.bean.LightPropBean;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ryoen.R;

/**
 * 道具
 */
public class PropConsultFragment extends PdfShareFragment {
    protected PptActivity activity;

    private static final String SIGNAL_KEY = "signal";
    private static final String BEAN_KEY = "base_bean";
    private BasePropBean bean;
    private FlowerPropBean flowerBean;
    private LightPropBean lightBean;
    /**
     * Holds TYPE_FLOWER or TYPE_LIGHT, or 0 when there are no arguments or the key is missing; 0
     * matches no case.
     */
    private int type;

    private TextView consultText;
    private TextView hallNameText;
    private View lineView;
    private GridView propGrid;
    private FlowerPropAdapter flowerAdapter;
    private LightPropAdapter lightAdapter;

    private static final int TYPE_FLOWER = 1;
    private static final int TYPE_LIGHT = 2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof PptActivity) {
            activity = (PptActivity) getActivity();
        }

        if (getArguments() != null) {
            bean = (BasePropBean) getArguments().getSerializable(BEAN_KEY);
            // newInstance stores the type with putSerializable as a boxed Integer, and getInt
            // reads it back as an int.
            type = getArguments().getInt(SIGNAL_KEY);
            switch (type) {
                case TYPE_FLOWER:
                    // The cast requires the bean to match the type: with type 1, anything that is
                    // not a FlowerPropBean throws ClassCastException here.
                    flowerBean = (FlowerPropBean) bean;
                    break;
                case TYPE_LIGHT:
                    lightBean = (LightPropBean) bean;
                    break;
            }
        }
    }

    /**
     * type must be 1 (flower) or 2 (light) for the page to show content; the named constants are
     * private, so callers outside this class pass the plain numbers.
     */
    public static PropConsultFragment newInstance(int type, BasePropBean bean) {
        PropConsultFragment fragment = new PropConsultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        bundle.putSerializable(SIGNAL_KEY, type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_flower_and_light_prop_consult, null, false);
    }

    @Override
    protected void initViews(View contentView) {
        consultText = contentView.findViewById(R.id.tv_prop_consult);
        hallNameText = contentView.findViewById(R.id.hall_name);
        lineView = contentView.findViewById(R.id.line_vertical);
        propGrid = contentView.findViewById(R.id.gv_prop);

        // onAttach set only the field that matches the type, so each branch reads the bean it
        // cast.
        switch (type) {
            case TYPE_FLOWER:
                flowerAdapter = new FlowerPropAdapter(activity, flowerBean.getFlowerPropDetailList());
                // Flower details fill three columns; the light branch below uses two.
                propGrid.setNumColumns(3);
                propGrid.setAdapter(flowerAdapter);
                break;
            case TYPE_LIGHT:
                lightAdapter = new LightPropAdapter(activity, lightBean.getPropDetailList());
                propGrid.setNumColumns(2);
                propGrid.setAdapter(lightAdapter);
                break;
        }
    }

    @Override
    protected void initListeners() {
        switch (type) {
            case TYPE_FLOWER:
                break;
            case TYPE_LIGHT:

                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }


    @Override
    public void loadData() {
        // The divider is coloured for every type, including types that no case handles.
        lineView.setBackgroundColor(ThemeManager.getInstance(activity).getThemeColor());
        switch (type) {
            case TYPE_FLOWER:
                consultText.setText(flowerBean.getBigTitle());
                hallNameText.setText(flowerBean.getBigIntro());
                break;
            case TYPE_LIGHT:
                // The light texts come from string resources, so for this page the bean supplies
                // only the detail list.
                consultText.setText(activity.getResources().getString(R.string.light_prop));
                hallNameText.setText(activity.getResources().getString(R.string.light_prop_intro));
                break;
        }
    }

    @Override
    public void refreshData() {

    }
}
