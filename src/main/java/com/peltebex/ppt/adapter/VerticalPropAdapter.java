/*
 * Binds each PropBean to a row holding a vertical consult view, which shows the bean's name tinted
 * with ThemeManager's theme colour and its image. Rows are recycled through a holder kept as the
 * view's tag, so every bind must overwrite both parts.
 */
package com.peltebex.ppt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.peltebex.ppt.bean.PropBean;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.view.MyVerticalConsultView;
import com.peltebex.ryoen.R;

import java.util.List;

public class VerticalPropAdapter extends BaseAdapter {

    private List<PropBean> props;
    private LayoutInflater inflater;
    private Context context;

    public VerticalPropAdapter(Context context, List<PropBean> props) {
        this.context = context;
        this.props = props;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index it directly.
        return this.props == null ? 0 : this.props.size();
    }

    @Override
    public Object getItem(int i) {
        return this.props.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VerticalViewHolder holder;
        // Inflation and the consult view lookup happen once per new row, and recycled rows reuse
        // the holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_vertical_consult, viewGroup, false);
            holder = new VerticalViewHolder();
            holder.consultView = view.findViewById(R.id.verticalConsultView);
            view.setTag(holder);
        } else {
            holder = (VerticalViewHolder) view.getTag();
        }
        PropBean bean = this.props.get(i);
        String name = bean.getImageName();
        String uri = bean.getImageUri();
        // An empty name or URI clears what a recycled row showed for its earlier item.
        if (!TextUtils.isEmpty(name)) {
            // The theme colour is fetched on every bind, from the ThemeManager instance for this
            // adapter's context.
            holder.consultView.setIntroWithColor(name, ThemeManager.getInstance(context).getThemeColor());
        } else {
            holder.consultView.setIntroWithColor("", 0);
        }
        if (!TextUtils.isEmpty(uri)) {
            holder.consultView.setImageUri(uri);
        } else {
            // Glide.clear cancels any pending load on the row's image_consult view and clears its
            // image, so a recycled row neither shows nor later receives the previous item's
            // picture.
            Glide.clear((View) view.findViewById(R.id.image_consult));
        }
        return view;
    }

    static class VerticalViewHolder {
        MyVerticalConsultView consultView;
    }
}
