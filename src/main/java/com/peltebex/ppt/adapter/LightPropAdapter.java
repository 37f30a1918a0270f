/*
 * Renders each light prop detail as one row holding a horizontal consult view, which gets the
 * detail's image and its name, number and introduction. Rows are recycled with the holder kept as
 * the view's tag.
 */
package com.peltebex.ppt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltebex.ppt.bean.LightPropBean;
import com.peltebex.ppt.util.ListUtils;
import com.peltebex.ppt.view.MyHorizontalConsultView;
import com.peltebex.ryoen.R;

import java.util.List;

public class LightPropAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<LightPropBean.PropDetail> props;

    public LightPropAdapter(Context context, List<LightPropBean.PropDetail> props) {
        this.inflater = LayoutInflater.from(context);
        this.props = props;
    }

    @Override
    public int getCount() {
        return ListUtils.size(props);
    }

    @Override
    public Object getItem(int i) {
        // Accesses the list directly, so an out-of-range position throws.
        return props.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LightViewHolder holder;
        // Only a fresh row is inflated and searched for its consult view. Recycled rows take the
        // holder from their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_light_prop, viewGroup, false);
            holder = new LightViewHolder();
            holder.consultView = view.findViewById(R.id.horizontal_consult);
            view.setTag(holder);
        } else {
            holder = (LightViewHolder) view.getTag();
        }
        LightPropBean.PropDetail detail = props.get(i);
        holder.consultView.setImageUri(detail.getImageUri());
        // All three texts go in one call, in name, number, introduction order, overwriting what a
        // recycled row showed.
        holder.consultView.setContent(detail.getPropName(), detail.getPropNumber(), detail.getProIntro());
        return view;
    }

    static class LightViewHolder {
        MyHorizontalConsultView consultView;
    }
}
