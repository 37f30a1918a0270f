/*
 * Supplies list rows for the flower props of a FlowerPropBean, each showing one detail's image and
 * introduction text in item_flower_prop. Rows are recycled through a holder stored as the view's
 * tag.
 */
package com.peltebex.ppt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltebex.ppt.bean.FlowerPropBean;
import com.peltebex.ppt.util.ListUtils;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ryoen.R;

import java.util.List;

public class FlowerPropAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FlowerPropBean.FlowerPropDetail> flowers;

    public FlowerPropAdapter(Context context, List<FlowerPropBean.FlowerPropDetail> flowers) {
        this.inflater = LayoutInflater.from(context);
        this.flowers = flowers;
    }

    @Override
    public int getCount() {
        return ListUtils.size(flowers);
    }

    @Override
    public Object getItem(int i) {
        // Indexes the list directly, so a position outside 0..getCount()-1 throws.
        return flowers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FlowerViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its child lookups are cached in
        // the holder so that rebinding skips findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.item_flower_prop, viewGroup, false);
            holder = new FlowerViewHolder();
            holder.image = view.findViewById(R.id.image_flower_consult);
            holder.intro = view.findViewById(R.id.tv_flower_intro);
            view.setTag(holder);
        } else {
            holder = (FlowerViewHolder) view.getTag();
        }
        FlowerPropBean.FlowerPropDetail flowerPropDetail = flowers.get(i);
        // Image and text are both set on every bind, so a recycled row never keeps the previous
        // item's content.
        holder.image.setImageUri(flowerPropDetail.getImageUri());
        holder.intro.setText(flowerPropDetail.getInfo());
        return view;
    }

    static class FlowerViewHolder {
        CustomImageView image;
        TextView title, intro;
    }
}
