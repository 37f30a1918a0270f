/*
 * Table widget made of a title, a tinted header background and a ListView of MaterialBean rows,
 * with eight text columns per row. Data comes in through setTableContent, which refills the
 * materials list and notifies MaterialAdapter; the adapter reads that same list for both its count
 * and its rows. dispatchTouchEvent returns false, so the view and its list take no touch input,
 * and users cannot scroll or tap rows.
 */
package com.peltebex.ppt.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.ppt.bean.MaterialBean;
import com.peltebex.ppt.util.AssetFileUtil;
import com.peltebex.ppt.util.BeanParser;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.StyleableIds;

import java.util.ArrayList;
import java.util.List;

public class MyTableView extends LinearLayout {
    private LayoutInflater inflater;
    private ListView listView;
    /**
     * Bound to listView in initView. It reads the outer materials list directly instead of holding
     * its own copy.
     */
    private MaterialAdapter adapter;
    /**
     * Created empty and reused for the life of the view. Callers' lists are copied into it, not
     * kept.
     */
    private List<MaterialBean> materials = new ArrayList<>();
    private int titleColor;
    private String title;
    private float titleSize;
    private ImageView tableBackground;
    private TextView titleView;
    private LinearLayout container;

    public MyTableView(Context context) {
        this(context, null, 0);
    }

    public MyTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ViewStyleables.MyTableView);
        // Attribute indices: 0 title color, 1 title, 2 title size in pixels (default 15sp). Values
        // are read before initView because it applies them.
        titleColor = a.getColor(0, Color.BLACK);
        title = a.getString(1);
        // The 15sp default is converted to pixels with scaledDensity; for example, 15 × 2.0 gives
        // 30px on a device whose scale is 2.0.
        titleSize = a.getDimension(2, 15f * getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
        initView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_table, this, true);
        titleView = layout.findViewById(R.id.tv_title);
        container = layout.findViewById(R.id.ll_table_one);
        tableBackground = layout.findViewById(R.id.image_bg);
        listView = layout.findViewById(R.id.lv_material);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            // The attribute value is already in pixels, so COMPLEX_UNIT_PX is used here.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        // The adapter has to exist before setTableContent runs, because that method calls
        // notifyDataSetChanged on it.
        adapter = new MaterialAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Reads stage_json.txt from assets and parses it with BeanParser. The list is refilled only
     * when parsing returns a non-null list; otherwise it stays cleared.
     */
    private void loadMaterials() {
        materials.clear();
        String data = AssetFileUtil.readText(getContext(), "stage_json.txt");
        List<MaterialBean> materialBeen = BeanParser.parseMaterialList(data);
        if (materialBeen != null) {
            materials.addAll(materialBeen);
            adapter.notifyDataSetChanged();
        }
    }

    public void setTableFirstRowBackgroundColor(int color) {
        // mutate gives this view its own copy of the drawable's state, so the tint does not reach
        // other users of the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.purple_semi_half_circle).mutate();
        tableBackground.setImageDrawable(tintDrawable(drawable, ColorStateList.valueOf(color)));
    }

    /**
     * Wraps the drawable with DrawableCompat so that setTintList also works on API levels without
     * native tinting. Callers must use the returned wrapper in place of the original drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
        android.support.v4.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * titleSize goes to setTextSize(float), whose unit is sp rather than the pixels used by the
     * XML path; for example, 16 here means 16sp. Title, color and size change only when the title
     * is non-empty, and a null list leaves the table empty.
     */
    public void setTableContent(String title, int titleColor, int titleSize, List<MaterialBean> materialBeans) {
        materials.clear();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setTextSize(titleSize);
            titleView.setTextColor(titleColor);
        }
        materials.clear();
        if (materialBeans != null) {
            materials.addAll(materialBeans);
        }
        adapter.notifyDataSetChanged();
    }

    class MaterialAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return materials == null ? 0 : materials.size();
        }

        @Override
        public Object getItem(int position) {
            return materials.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id does not follow a bean when the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its views are looked up once, then cached in its tag.
            // Recycled rows reuse that holder and skip the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_material, null);
                holder.rowLayout = convertView.findViewById(R.id.meter_item);
                holder.stageView = convertView.findViewById(R.id.tv_stage);
                holder.panView = convertView.findViewById(R.id.tv_pan);
                holder.colorView = convertView.findViewById(R.id.tv_color);
                holder.standardView = convertView.findViewById(R.id.tv_standard);
                holder.lengthView = convertView.findViewById(R.id.tv_length);
                holder.widthView = convertView.findViewById(R.id.tv_width);
                holder.heightView = convertView.findViewById(R.id.tv_height);
                holder.countView = convertView.findViewById(R.id.tv_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
//设置背景色，制作斑马条纹效果
            if (position % 2 == 1) {
                if (position == materials.size() - 1 && (position + 1) % 2 == 0) {
                    holder.rowLayout.setBackground(getResources().getDrawable(R.drawable.gray_semi_half_down_gray_circle));
                } else
                    holder.rowLayout.setBackground(getResources().getDrawable(R.color.f0f0f0));
            } else {
                if (position == materials.size() - 1 && (position + 1) % 2 == 1) {
                    holder.rowLayout.setBackground(getResources().getDrawable(R.drawable.gray_semi_half_down_white_circle));
                } else
                    holder.rowLayout.setBackground(getResources().getDrawable(R.color.white));
            }
            MaterialBean bean = materials.get(position);
            String stage = bean.getFitting_name();
            String pan = bean.getOptical_disk();
            String color = bean.getColor();
            String standard = bean.getStandard();
            String length = bean.getLength();
            String width = bean.getWidth();
            String height = bean.getHeight();
            String counts = bean.getCounts();
            setTextOrPlaceholder(holder.stageView, stage);
            setTextOrPlaceholder(holder.panView, pan);
            setTextOrPlaceholder(holder.colorView, color);
            setTextOrPlaceholder(holder.standardView, standard);
            setTextOrPlaceholder(holder.lengthView, length);
            setTextOrPlaceholder(holder.widthView, width);
            setTextOrPlaceholder(holder.heightView, height);
            setTextOrPlaceholder(holder.countView, counts);
            return convertView;
        }

        /**
         * Null or empty values show "/" so that every column still shows something.
         */
        private void setTextOrPlaceholder(TextView view, String text) {
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
            } else {
                view.setText("/");
            }
        }

        /**
         * Caches the eight column TextViews and the row container that carries the stripe
         * background.
         */
        class ViewHolder {
            public TextView stageView, panView, colorView, standardView, lengthView, widthView, heightView, countView;
            LinearLayout rowLayout;
        }
    }
}
