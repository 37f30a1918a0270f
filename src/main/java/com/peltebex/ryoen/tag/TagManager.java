/*
 * Picks one tag drawable for a good from three flags and sets it on the given ImageView, hiding
 * the view when no flag is "1"; callers share one lazily made instance through getInstance.
 */
package com.peltebex.ryoen.tag;

import android.view.View;
import android.widget.ImageView;

import com.peltebex.ryoen.R;

/**
 * 商品标签：shows one tag image for a good, limited offer first, then discount, then 3D; a good
 * with none of them hides the image.
 */
public class TagManager {

    private static TagManager instance;

    public static TagManager getInstance() {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    /**
     * Each flag is "1" when it applies. page names the screen asking (1 the good's detail page) and
     * does not change the image.
     */
    public void showTag(ImageView tagView, String is_limit, String is_discount, String is_3d, int page) {
        // 0 marks no tag. The checks stop at the first flag equal to "1", so limit "0", discount
        // "1", 3d "1" shows tag_discount; a null flag counts as not set.
        int res = 0;
        if ("1".equals(is_limit)) {
            res = R.drawable.tag_limit;
        } else if ("1".equals(is_discount)) {
            res = R.drawable.tag_discount;
        } else if ("1".equals(is_3d)) {
            res = R.drawable.tag_3d;
        }
        if (res == 0) {
            // GONE rather than INVISIBLE, so the empty tag takes no space in the layout.
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setImageResource(res);
            tagView.setVisibility(View.VISIBLE);
        }
    }
}
