/*
 * Pager adapter that serves fragments straight from a list it shares with its caller, so the
 * caller changes pages by editing that list and calling notifyDataSetChanged. getItem returns the
 * stored fragment at a position rather than building a new one.
 */
package com.peltebex.ryoen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltebex.ppt.util.ListUtils;

import java.util.List;

/**
 * 商品展示的FragmentListAdapter
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return ListUtils.size(fragments);
    }
}
