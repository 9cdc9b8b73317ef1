/*
 * An item decoration that leaves a gap of height pixels under every row except the last, and
 * paints that gap with color. getItemOffsets reserves the space and onDraw fills it, using the
 * same "not last, has a position" test so the two always agree. Instances are made only through
 * Builder.
 */
package com.callalia.customeview.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的分隔线：相邻两行之间留出 height 像素，用 color 填充。
 * 用法：Divider.builder().color(颜色).height(像素).build()
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    private Divider(Builder builder) {
        this.height = builder.height;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a bottom gap and position 4 gets none. Views with
        // NO_POSITION, such as ones being removed, get none either.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's bottom plus its margin and translation, so the line moves with
            // rows that are animating.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class Builder {
        /**
         * Without any calls, the Builder gives a transparent, 1-pixel gap.
         */
        private int color = Color.TRANSPARENT;
        private int height = 1;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * 分隔线高度，单位像素
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
