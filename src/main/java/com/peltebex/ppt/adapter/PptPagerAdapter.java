package com.peltebex.ppt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.aj;

import java.util.List;

/**
 * Pager adapter that serves fragments from a list supplied by the caller.
 */
public class PptPagerAdapter extends aj {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    /**
     * The caller's list is kept without copying, so later changes to that list show up as pages.
     */
    public PptPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    /**
     * Replaces the pages, first removing the old fragments from the fragment manager.
     */
    public void setFragments(List<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction fragmentTransaction;
            fragmentTransaction = fragmentManager.a();
            for (Fragment f : this.fragments) {
                fragmentTransaction.a(f);
            }
            fragmentTransaction.h();
            fragmentManager.c();
        }
        this.fragments = fragments;
        c();
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments == null ? 0 : fragments.size();
    }
}
