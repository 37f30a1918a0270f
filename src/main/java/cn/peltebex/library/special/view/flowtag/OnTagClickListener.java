/*
 * Callback receiving the FlowTagLayout, the clicked tag view and its position.
 */
package cn.peltebex.library.special.view.flowtag;

import android.view.View;

/**
 * Tag 点击事件回调
 */
public interface OnTagClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
