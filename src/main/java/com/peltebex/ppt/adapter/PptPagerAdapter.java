/*
 * Serves pager pages straight from a fragment list that the caller may keep and change, and lets
 * the whole set be replaced through setFragments.
 */
package com.peltebex.ppt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PptPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public PptPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    /**
     * Replaces the pages, first removing the old fragments from the fragment manager.
     */
    public void setFragments(List<Fragment> fragments) {
        // FragmentPagerAdapter looks up existing fragments in the manager by tag before it calls
        // getItem. The old ones are therefore removed and the transaction is executed at once, or
        // the pager could reattach them instead of the new list's fragments.
        if (this.fragments != null) {
            FragmentTransaction fragmentTransaction;
            fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                fragmentTransaction.remove(f);
            }
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return fragments == null ? 0 : fragments.size();
    }
}
