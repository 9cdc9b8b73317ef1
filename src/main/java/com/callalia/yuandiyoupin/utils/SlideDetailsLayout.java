/*
 * Lays the two children out at full size, one above the other, and moves both by slideOffset, so
 * sliding works by laying out again rather than scrolling. A touch goes first to
 * onInterceptTouchEvent, which takes over a vertical pull only when the panel under the finger
 * cannot scroll further that way. onTouchEvent then turns the pull into slideOffset, and on
 * release finishDrag picks the final status and calls slideTo to animate there. status changes
 * only in smoothClose and finishDrag, each followed by notifyStatus. Both touch methods refuse
 * events while an animation runs.
 */
package com.callalia.yuandiyoupin.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two stacked panels of the same size: the first child (the goods) shows, the second (the details)
 * waits below it. Pulling up past the end of the first panel slides the details up (OPEN); pulling
 * down at the top of the details, or smoothClose, slides them back (CLOSE). A pull of more than a
 * fifth of the height switches panels, a shorter one springs back. The listener hears of each
 * switch.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private static final float SWITCH_PERCENT = 0.2f;
    private static final long DURATION = 300;

    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    /**
     * The scaled distance a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    /** How far the panels are moved up: 0 when CLOSE, the full height when OPEN. */
    private float slideOffset = 0;
    private float initMotionX;
    private float initMotionY;
    /**
     * Shared by both touch methods and onLayout; it is true from the moment a pull is taken over
     * until release.
     */
    private boolean dragging;
    /**
     * Kept so a new slide can cancel the old one and the touch methods can see one running.
     */
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Back to the first panel; with smooth false it jumps there.
     */
    public void smoothClose(boolean smooth) {
        // Does nothing when already closed, so the listener is not told twice.
        if (status != Status.CLOSE) {
            status = Status.CLOSE;
            slideTo(0, smooth);
            notifyStatus();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both children are measured exactly to this layout's size: on a 1080x1920 layout each
        // child is 1080x1920.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        // When OPEN and idle, the offset is pinned to the full height again, so after a size
        // change the details still fill the view.
        if (status == Status.OPEN && !dragging && (animator == null || !animator.isRunning())) {
            slideOffset = height;
        }
        // Children stack downward from -slideOffset: with height 1920 and offset 960, the first
        // child's top is -960 and the second's is 960.
        int top = (int) -slideOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to switch to.
        if (getChildCount() < 2 || (animator != null && animator.isRunning())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initMotionX = ev.getX();
                initMotionY = ev.getY();
                // Each gesture starts without a drag.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - initMotionX;
                float dy = ev.getY() - initMotionY;
                // The finger must pass the touch slop and move more vertically than horizontally,
                // so sideways swipes inside the children pass through.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // In CLOSE, an upward pull (dy < 0) counts only once the first panel cannot
                    // scroll its content further (direction 1).
                    if (status == Status.CLOSE && dy < 0 && !canScroll(getChildAt(0), 1, ev.getX(), ev.getY())) {
                        dragging = true;
                    } else if (status == Status.OPEN && dy > 0 && !canScroll(getChildAt(1), -1, ev.getX(), ev.getY())) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2 || (animator != null && animator.isRunning())) {
            return false;
        }
        int height = getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initMotionX = ev.getX();
                initMotionY = ev.getY();
                // Consuming DOWN keeps the following events coming here when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initMotionY;
                // The same direction rule as in onInterceptTouchEvent, but without the scroll
                // check, for gestures no child took.
                if (!dragging && Math.abs(dy) > touchSlop
                        && ((status == Status.CLOSE && dy < 0) || (status == Status.OPEN && dy > 0))) {
                    dragging = true;
                }
                if (dragging) {
                    float base = status == Status.OPEN ? height : 0;
                    // With height 1920 in CLOSE, a finger moved up 300 gives dy -300 and offset
                    // 300. In OPEN, a finger moved down 500 gives 1920 - 500 = 1420. Clamping
                    // stops an overshoot from opening a gap.
                    slideOffset = Math.max(0, Math.min(height, base - dy));
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    finishDrag(height);
                }
                return true;
            default:
                return true;
        }
    }

    private void finishDrag(int height) {
        if (status == Status.CLOSE) {
            // With height 1920 the threshold is 384: a 400px pull opens, a 300px pull springs
            // back.
            if (slideOffset > height * SWITCH_PERCENT) {
                status = Status.OPEN;
                slideTo(height, true);
                notifyStatus();
            } else {
                slideTo(0, true);
            }
        } else {
            // In OPEN the pull distance is height minus slideOffset.
            if (height - slideOffset > height * SWITCH_PERCENT) {
                status = Status.CLOSE;
                slideTo(0, true);
                notifyStatus();
            } else {
                slideTo(height, true);
            }
        }
    }

    private void slideTo(float target, boolean smooth) {
        // Cancelled first so two animations never change slideOffset at once.
        if (animator != null) {
            animator.cancel();
        }
        if (!smooth) {
            slideOffset = target;
            requestLayout();
            return;
        }
        // Starting from the current offset continues the slide from where the finger let go.
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // One more layout after the last frame.
                requestLayout();
            }
        });
        animator.start();
    }

    private void notifyStatus() {
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    /**
     * Whether the view, or a child of it under the touch point (x, y in this layout), can still
     * scroll in that direction (1 down, -1 up).
     */
    private boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int[] groupLoc = new int[2];
            int[] thisLoc = new int[2];
            // Goes backwards so the child drawn on top is checked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                child.getLocationOnScreen(groupLoc);
                getLocationOnScreen(thisLoc);
                // The child's position relative to this layout, in the same frame as x and y.
                float left = groupLoc[0] - thisLoc[0];
                float top = groupLoc[1] - thisLoc[1];
                // Only a visible child that contains the touch point is searched further,
                // recursively.
                if (x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight()
                        && canScroll(child, direction, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
