// Stands in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.1, not served): a
// ViewGroup around one content view (the list). Pulling the content down past the header calls onRefresh,
// pulling it up past the footer or scrolling a RecyclerView to its end calls onLoadMore; the header or footer
// stays out until finishRefresh / finishLoadMore. autoRefresh() and autoLoadMore() start the same from code.
// Load-more turns on with the listener unless setEnableLoadMore was called; after finishLoadMoreWithNoMoreData
// it stays off until setNoMoreData(false).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, the header and footer here are plain text views built in code, and a header
 * or footer declared in XML is not picked up; only the first child becomes the content. There is
 * no nested scrolling either: drags are caught only through onInterceptTouchEvent and
 * onTouchEvent.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private static final float DRAG_RATE = 0.5f;

    private View mRefreshContent;
    private final TextView mRefreshHeader;
    private final TextView mRefreshFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private int mState = STATE_NONE;
    private float mSpinner = 0;
    private float mTouchY;
    private ValueAnimator mAnimator;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private OnRefreshLoadMoreListener mListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeader = newIndicator(context, "下拉刷新");
        mRefreshFooter = newIndicator(context, "上拉加载更多");
    }

    private static TextView newIndicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setRefreshContent(getChildAt(0));
        }
        addView(mRefreshHeader);
        addView(mRefreshFooter);
    }

    private void setRefreshContent(View content) {
        mRefreshContent = content;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mRefreshContent != null) {
            measureChild(mRefreshContent, widthMeasureSpec, heightMeasureSpec);
            width = mRefreshContent.getMeasuredWidth();
            height = mRefreshContent.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        mRefreshHeader.measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mRefreshFooter.measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (mRefreshContent != null) {
            mRefreshContent.layout(left, top,
                    left + mRefreshContent.getMeasuredWidth(), top + mRefreshContent.getMeasuredHeight());
        }
        // The header waits above the top edge and the footer below the bottom one; the spinner moves them in.
        mRefreshHeader.layout(left, top - mHeaderHeight, right, top);
        mRefreshFooter.layout(left, bottom, right, bottom + mFooterHeight);
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshContent != null && !mRefreshContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && mRefreshContent != null
                && !mRefreshContent.canScrollVertically(1);
    }

    /**
     * Starts a drag once the finger has moved past the touch slop toward an edge the content cannot scroll past.
     */
    private boolean startDrag(float y) {
        if (mState != STATE_NONE) {
            return false;
        }
        float dy = y - mTouchY;
        if (dy > mTouchSlop && canPullDown()) {
            mState = STATE_PULL_DOWN;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mState = STATE_PULL_UP;
        } else {
            return false;
        }
        mTouchY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_PULL_DOWN && mState != STATE_PULL_UP) {
                    startDrag(ev.getY());
                    return true;
                }
                // The pull follows the finger at a flat half rate, however far it goes. The
                // library damps the pull more and more once it passes the header or footer height.
                float spinner = (ev.getY() - mTouchY) * DRAG_RATE;
                if (mState == STATE_PULL_DOWN) {
                    spinner = Math.max(0, spinner);
                    mRefreshHeader.setText(spinner >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                } else {
                    spinner = Math.min(0, spinner);
                    mRefreshFooter.setText(-spinner >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
                }
                moveSpinner(spinner);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (mState == STATE_PULL_DOWN) {
            mState = STATE_NONE;
            if (mSpinner >= mHeaderHeight) {
                autoRefresh();
                return;
            }
        } else if (mState == STATE_PULL_UP) {
            mState = STATE_NONE;
            if (-mSpinner >= mFooterHeight) {
                autoLoadMore();
                return;
            }
        } else {
            return;
        }
        animSpinner(0);
    }

    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(spinner);
        }
        mRefreshHeader.setTranslationY(spinner);
        mRefreshFooter.setTranslationY(spinner);
    }

    private void animSpinner(float to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // ---------------------------------------------------------------- RefreshLayout

    /**
     * The listener of both refresh and load-more; it turns load-more on unless setEnableLoadMore was called.
     */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mRefreshFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    /**
     * Shows the header and calls onRefresh; false when refresh is off or a refresh or load is running.
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        mState = STATE_REFRESHING;
        mRefreshHeader.setText("正在刷新...");
        animSpinner(mHeaderHeight);
        if (mListener != null) {
            // onRefresh runs right away, inside this call, while the header is still animating in.
            // The library starts the refresh only after the header has reached its height.
            mListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Shows the footer and calls onLoadMore; false when load-more is off, there is no more data, or a refresh or
     * load is running.
     */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != STATE_NONE) {
            return false;
        }
        mState = STATE_LOADING;
        mRefreshFooter.setText("正在加载...");
        animSpinner(-mFooterHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    /**
     * Ends a running refresh; does nothing otherwise.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            mRefreshHeader.setText("刷新完成");
            // The header starts back at once. The library first holds its finished state on screen
            // for a moment before it rebounds.
            animSpinner(0);
        }
        return this;
    }

    /**
     * Ends a running load; does nothing otherwise.
     */
    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            mRefreshFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
            animSpinner(0);
        }
        return this;
    }

    /**
     * Ends a running load and turns load-more off until setNoMoreData(false).
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }
}
