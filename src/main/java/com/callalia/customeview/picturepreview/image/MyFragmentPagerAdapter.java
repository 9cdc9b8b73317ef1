/*
 * Supplies a ViewPager with one Fragment per page, taken by index from a list, with the page title
 * taken from the same index of a parallel list.
 */
package com.callalia.customeview.picturepreview.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一页一个 Fragment 的 ViewPager 适配器，页标题与 Fragment 按下标对应
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept as passed in, and the page count comes from fragments.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or List.get throws for the later
        // pages.
        return titles.get(position);
    }
}
