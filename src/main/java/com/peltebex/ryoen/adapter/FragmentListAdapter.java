package com.peltebex.ryoen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ag;
import android.support.v4.app.aj;

import cn.trinea.android.common.util.ListUtils;

import java.util.List;

/**
 * 商品展示的FragmentListAdapter
 */
public class FragmentListAdapter extends aj {

    private List<Fragment> fragments;

    /**
     * The list is kept by reference, not copied, so the caller's later changes to it are what
     * position lookups see.
     */
    public FragmentListAdapter(ag fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return ListUtils.getSize(fragments);
    }
}
