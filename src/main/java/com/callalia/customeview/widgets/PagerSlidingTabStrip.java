/*
 * A tab strip for a ViewPager, with one text tab per page and all tabs sharing the width equally.
 * setViewPager builds the tabs from the adapter and listens for page changes. currentPosition is
 * shared by that listener, updateTabStyles (which colours the tabs) and onDraw (which draws the
 * indicator under the current tab). A tab click only moves the pager; the listener then updates
 * the strip.
 */
package com.callalia.customeview.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalia.yuandiyoupin.R;

/**
 * ViewPager 的标签栏：每页一个标签（文字取 adapter.getPageTitle），标签平分宽度。
 * 点击标签切换到该页；当前页的标签用 textColorHot 显示，并在下方画一条同色的指示线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Index of the selected page, used for both the tab colour and the indicator position.
     */
    private int currentPosition = 0;
    private int textColor;
    private int textColorHot;
    /**
     * Measured in sp.
     */
    private int textSize = 14;
    /**
     * A height of 2dp, converted to pixels in the constructor.
     */
    private int indicatorHeight;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the container to the full width, so the weighted tabs can split
        // it. setWillNotDraw(false) is needed for onDraw, and so the indicator, to run.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        textColor = ContextCompat.getColor(context, R.color.textColor2);
        textColorHot = ContextCompat.getColor(context, R.color.ThmeColor);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * The pager's adapter must already be set, because buildTabs reads it. Tabs are built only
     * here, so later adapter changes are not shown.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                scrollToChild(position);
                invalidate();
            }
        });
        // The current page is read before the tabs are built, so the first tab styling matches the
        // page already shown.
        currentPosition = pager.getCurrentItem();
        buildTabs();
    }

    /**
     * 按 adapter 生成标签
     */
    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title gives an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the width evenly; 3 tabs in 360px get 120px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setTextColor(i == currentPosition ? textColorHot : textColor);
        }
    }

    private void scrollToChild(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls to centre the tab. A tab at left 240 and width 120 in a 360px strip scrolls
            // to 240 - (360 - 120) / 2 = 120.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is null when currentPosition has no tab, such as before setViewPager.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        indicatorPaint.setColor(textColorHot);
        int height = getHeight();
        // Draws a bar along the bottom edge of the strip, spanning the current tab's left and
        // right edges.
        canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, indicatorPaint);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * 选中标签的文字颜色
     */
    public void setTextColorHot(int textColorHot) {
        // This setter also redraws, because the indicator uses the same colour as the selected
        // tab.
        this.textColorHot = textColorHot;
        updateTabStyles();
        invalidate();
    }

    /**
     * 文字大小，单位 sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }
}
