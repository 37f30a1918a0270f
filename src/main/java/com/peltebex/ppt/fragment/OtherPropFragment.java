/*
 * Shows a prop page: a title, an intro and a GridView of props drawn by VerticalPropAdapter from a
 * PropList. newInstance stores the list in the arguments and onAttach reads it back. initViews
 * binds the views and attaches the adapter. loadData relies on those views to colour the divider
 * and set the texts.
 */
package com.peltebex.ppt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ppt.adapter.VerticalPropAdapter;
import com.peltebex.ppt.base.PdfShareFragment;
import com.peltebex.ppt.bean.PropList;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ryoen.R;

public class OtherPropFragment extends PdfShareFragment {
    /**
     * Null unless the host is a PptActivity; used for the adapter and for the theme colour.
     */
    protected PptActivity activity;
    private static final String OTHER_BEAN_KEY = "other_bean";
    private PropList propList;
    private View lineView;
    private TextView consultText;
    private TextView hallNameText;
    private GridView propGrid;
    private VerticalPropAdapter propAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof PptActivity) {
            activity = (PptActivity) getActivity();
        }

        if (getArguments() != null) {
            propList = (PropList) getArguments().getSerializable(OTHER_BEAN_KEY);
        }
    }

    public static OtherPropFragment newInstance(PropList propList) {
        OtherPropFragment fragment = new OtherPropFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(OTHER_BEAN_KEY, propList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_07_01_prop_see_consult, null, false);
    }

    @Override
    protected void initViews(View contentView) {
        consultText = contentView.findViewById(R.id.tv_prop_consult);
        hallNameText = contentView.findViewById(R.id.hall_name);
        lineView = contentView.findViewById(R.id.line_vertical);
        propGrid = contentView.findViewById(R.id.grid_prop);

        // Requires a non-null propList; the null check in loadData guards only the two texts.
        propAdapter = new VerticalPropAdapter(activity, propList.getPropBeen());
        propGrid.setAdapter(propAdapter);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }


    @Override
    public void loadData() {
        lineView.setBackgroundColor(ThemeManager.getInstance(activity).getThemeColor());

        // Only the texts depend on this check; the divider colour and the adapter refresh run
        // either way.
        if (propList != null) {
            consultText.setText(propList.getBigTitle());
            hallNameText.setText(propList.getBigIntro());
        }

        propAdapter.notifyDataSetChanged();

    }

    @Override
    public void refreshData() {

    }
}
