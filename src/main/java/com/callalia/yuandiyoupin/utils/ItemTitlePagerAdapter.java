/*
 * Backs a pager with a fixed list of fragments, titled from the array at the same index.
 * FragmentPagerAdapter looks up an existing fragment for a position in the manager and calls
 * getItem only when there is none yet.
 */
package com.callalia.yuandiyoupin.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments, each titled by the matching entry of titles (the tab strip reads the
 * titles).
 */
public class ItemTitlePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;
    private final String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        // Both are kept by reference, not copied.
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragments alone, so titles must be at least as long, or
        // getPageTitle throws ArrayIndexOutOfBoundsException.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
