/*
 * Shows either an equipment page or a parts table, depending on which newInstance overload created
 * the fragment. Each overload stores its bean under its own key, and onAttach reads back whichever
 * one is present. createContentView, initViews and loadData each branch on which field is
 * non-null, so they inflate a layout, bind its views and fill them with the theme colour and the
 * bean data. Each factory sets only one key, so a single branch runs in each method.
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
import com.peltebex.ppt.bean.EquipmentBean;
import com.peltebex.ppt.bean.MaterialBeanList;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ppt.view.MyTableView;
import com.peltebex.ryoen.R;

/**
 * 设备及配件
 */
public class EquipmentFragment extends PdfShareFragment {
    /**
     * Null unless the host is a PptActivity; loadData passes it to ThemeManager to get the theme
     * colour.
     */
    protected PptActivity activity;

    private static final String EQUIPMENT_KEY = "equipment_bean";
    private EquipmentBean equipmentBean;
    private TextView districtText;
    private TextView hallNameText;
    private View lineView;
    private CustomImageView mainImage;

    private static final String PARTS_KEY = "parts_bean";
    private MaterialBeanList partsBean;
    private MyTableView partsTable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof PptActivity) {
            activity = (PptActivity) getActivity();
        }
        if (getArguments() != null) {
            // The instanceof test also handles a missing key, because null is never an instance,
            // so the field stays null instead of failing a cast.
            if (getArguments().getSerializable(EQUIPMENT_KEY) instanceof EquipmentBean)
                equipmentBean = (EquipmentBean) getArguments().getSerializable(EQUIPMENT_KEY);
        }
        if (getArguments() != null) {
            if (getArguments().getSerializable(PARTS_KEY) instanceof MaterialBeanList)
                partsBean = (MaterialBeanList) getArguments().get(PARTS_KEY);
        }
    }

    public static EquipmentFragment newInstance(EquipmentBean bean) {
        EquipmentFragment fragment = new EquipmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EQUIPMENT_KEY, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parts mode: the fragment has no equipment bean and shows only the table.
     */
    public static EquipmentFragment newInstance(MaterialBeanList partsBean) {
        EquipmentFragment fragment = new EquipmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARTS_KEY, partsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // If neither bean was set, null is returned and the fragment has no content view.
        View view = null;
        if (equipmentBean != null) {
            view = inflater.inflate(R.layout.fragment_05_1_stage, null, false);
        }
        if (partsBean != null) {
            view = inflater.inflate(R.layout.fragment_05_1_1_stage, null, false);
        }
        return view;
    }

    @Override
    protected void initViews(View contentView) {
        if (equipmentBean != null) {
            lineView = contentView.findViewById(R.id.line_vertical);
            hallNameText = contentView.findViewById(R.id.hall_name);
            districtText = contentView.findViewById(R.id.district_name);
            mainImage = contentView.findViewById(R.id.image_main);
        }
        if (partsBean != null) {
            partsTable = contentView.findViewById(R.id.table_fitting);
        }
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
        // One theme colour serves both modes: the vertical line in equipment mode, and the table's
        // first row and content in parts mode.
        int themeColor = ThemeManager.getInstance(activity).getThemeColor();
        if (equipmentBean != null) {
            lineView.setBackgroundColor(themeColor);
            String name = equipmentBean.getName();
            String textIntro = equipmentBean.getTextIntro();
            String imageMainUri = equipmentBean.getImageMainUri();
            if (!TextUtils.isEmpty(name))
                hallNameText.setText(name);
            if (!TextUtils.isEmpty(textIntro))
                districtText.setText(textIntro);
            // Unlike the two texts, the image URI is applied without an emptiness check.
            mainImage.setImageUri(imageMainUri);
        }
        if (partsBean != null) {
            partsTable.setTableFirstRowBackgroundColor(themeColor);
            // The table is filled from the list's equipment name and data rows, with the theme
            // colour and the literal 15 passed through to MyTableView.
            partsTable.setTableContent(partsBean.getEquipmentName(), themeColor, 15, partsBean.getData());
        }
    }

    @Override
    public void refreshData() {

    }
}
