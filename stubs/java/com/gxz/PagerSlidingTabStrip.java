// Stands in for com.gxz.PagerSlidingTabStrip (gxz PagerSlidingTabStrip, not served): a row of tabs over a ViewPager,
// one per page with the adapter's page title. Tapping a tab shows its page; the current tab is drawn in the theme
// red with a line under it that follows the pager as it scrolls.
package com.gxz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Colors, text size and indicator height are fixed here, and none of the strip's own XML
 * attributes are read, unlike the library, which takes them from styled attributes.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_COLOR_SELECTED = 0xFFE8382F;

    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(TEXT_COLOR_SELECTED);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        removeAllViews();
        // A pager without an adapter throws NullPointerException in the loop below, whereas the
        // library checks first and throws IllegalStateException.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        selectTab(currentPosition);
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? TEXT_COLOR_SELECTED : TEXT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0 || currentPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0 && currentPosition + 1 < getChildCount()) {
            View next = getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
