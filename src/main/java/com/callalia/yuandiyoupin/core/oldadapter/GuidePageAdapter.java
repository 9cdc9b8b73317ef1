/*
 * Pager adapter for prebuilt views, where each page's key object is the View itself.
 */
package com.callalia.yuandiyoupin.core.oldadapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页 adapter: one page per given view, in list order.
 */
public class GuidePageAdapter extends PagerAdapter {

    private List<View> viewList;

    public GuidePageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of a crash.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        // A View can have only one parent, so the list must not hold the same View twice, or
        // addView throws.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view from the pager but keeps it in the list, so it is added again when the
        // page returns.
        container.removeView((View) object);
    }
}
