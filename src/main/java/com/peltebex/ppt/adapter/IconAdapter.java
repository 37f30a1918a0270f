/*
 * Feeds a list or grid with one icon image per IconUris entry, inflating item_big_theme_icon and
 * reusing rows through a holder stored in the view's tag.
 */
package com.peltebex.ppt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltebex.ppt.bean.IconUris;
import com.peltebex.ppt.util.ListUtils;
import com.peltebex.ppt.view.CustomImageView;
import com.peltebex.ryoen.R;

import java.util.List;

public class IconAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<IconUris> icons;

    public IconAdapter(Context context, List<IconUris> icons) {
        this.inflater = LayoutInflater.from(context);
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return ListUtils.size(icons);
    }

    @Override
    public Object getItem(int i) {
        // No bounds check is made, so positions must stay below getCount().
        return icons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IconViewHolder holder;
        // Inflation and the single findViewById happen only for a fresh row. Recycled rows reuse
        // the holder from their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_big_theme_icon, viewGroup, false);
            holder = new IconViewHolder();
            holder.iconView = view.findViewById(R.id.big_theme_icon);
            view.setTag(holder);
        } else {
            holder = (IconViewHolder) view.getTag();
        }
        IconUris iconUris = icons.get(i);
        // Set on every bind, so a reused row shows this position's icon, not the one it held
        // before.
        holder.iconView.setImageUri(iconUris.getIconUri());
        return view;
    }

    static class IconViewHolder {
        CustomImageView iconView;
    }
}
