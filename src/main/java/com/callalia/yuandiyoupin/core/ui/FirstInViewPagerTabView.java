/*
 * Centered row of ImageView bars, one per ViewPager page, in which the current page's bar shows
 * first_in_tab_selected and the rest show first_in_tab_normal. setViewPager builds the bars from
 * the adapter's page count and registers an inner listener. Each onPageSelected then goes to
 * scrollToTab, which swaps two images and records the new index in selectedIndex.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callalia.yuandiyoupin.R;

public class FirstInViewPagerTabView extends LinearLayout {
    private ViewPager viewPager;
    private int tabCount = 0;
    private int selectedIndex = 0;
    private MyViewPagerListener pagerListener = new MyViewPagerListener();

    public FirstInViewPagerTabView(Context context) {
        this(context, null);
    }

    public FirstInViewPagerTabView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public FirstInViewPagerTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    private void addTitleView(int index) {

        ImageView view = new ImageView(getContext());
        // Each bar is 63dp by 6dp with 10dp on each side. At a density of 2.0 that is 126 by 12
        // pixels with 20-pixel side margins, and the cast to int drops any fraction.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) dp2px(63), (int) dp2px(6));
        params.setMargins((int) dp2px(10), 0, (int) dp2px(10), 0);
        // Only the bar at selectedIndex, 0 unless set earlier, starts highlighted, which matches a
        // pager that opens on its first page.
        view.setImageResource(index == selectedIndex ? R.drawable.first_in_tab_selected : R.drawable.first_in_tab_normal);
        addView(view, index, params);
    }

    private void scrollToTab(int index) {
        // Child i is page i's bar because addTitleView inserted bar i at position i, so this
        // relies on the layout holding no other children.
        ImageView oldView = (ImageView) getChildAt(selectedIndex);
        ImageView newView = (ImageView) getChildAt(index);
        oldView.setImageResource(R.drawable.first_in_tab_normal);
        newView.setImageResource(R.drawable.first_in_tab_selected);

        // setSelectedIndex only records the index and does not redraw, so calling it directly
        // leaves the images out of step with it.
        setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Each call adds another listener and another set of bars, so this is meant to run once
        // per view.
        viewPager.addOnPageChangeListener(pagerListener);
        // The count is read once here, so pages added to the adapter later get no bar.
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTitleView(i);
        }
    }

    /**
     * applyDimension multiplies dp by the display density, e.g. 10dp at density 3.0 gives 30.0.
     */
    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class MyViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            scrollToTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
