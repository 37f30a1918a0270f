/*
 * Callback reporting a FlowTagLayout's tag selection change as a list of positions.
 */
package cn.peltebex.library.special.view.flowtag;

import java.util.List;

/**
 * 选中 Tag 改变事件回调
 */
public interface OnTagsChangedListener {
    void onTagsChanged(FlowTagLayout parent, List<Integer> positionList);
}
