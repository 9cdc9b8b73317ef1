// Stands in for com.google.android.flexbox.FlexboxLayoutManager (flexbox-layout, not served): a RecyclerView layout
// manager that lays the items out left to right at their own size and, with FlexWrap.WRAP, starts a new row when the
// next item does not fit the width; the rows scroll vertically. The app shows short tag lists with it (search history,
// refund reasons), so every item is laid out at once.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds and lays out every item on each layout pass, unlike the library, which lays out and
 * recycles only the items in view. Items get plain RecyclerView.LayoutParams, without the
 * library's per-item flex settings.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexWrap = FlexWrap.WRAP;
    private int flexDirection = FlexDirection.ROW;
    private int verticalOffset;
    private int totalHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexWrap(int flexWrap) {
        if (this.flexWrap != flexWrap) {
            this.flexWrap = flexWrap;
            requestLayout();
        }
    }

    /**
     * This only triggers a relayout: items always run left to right in rows whatever is set,
     * unlike the library.
     */
    public void setFlexDirection(int flexDirection) {
        if (this.flexDirection != flexDirection) {
            this.flexDirection = flexDirection;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        View[] views = new View[count];
        Rect[] frames = new Rect[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (flexWrap == FlexWrap.WRAP && x > left && x + w > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            views[i] = view;
            frames[i] = new Rect(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        totalHeight = y + rowHeight + getPaddingBottom();
        verticalOffset = Math.max(0, Math.min(verticalOffset, totalHeight - getHeight()));
        for (int i = 0; i < count; i++) {
            Rect f = frames[i];
            layoutDecoratedWithMargins(views[i], f.left, f.top - verticalOffset, f.right, f.bottom - verticalOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        int target = Math.max(0, Math.min(verticalOffset + dy, max));
        int delta = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
