/*
 * A TextSwitcher that shows one item of a list at a time and moves to the next every INTERVAL ms,
 * sliding the new text up, and loops back to the start. The loop is one self-reposting Runnable,
 * scrollTask. startPlay, setDataSource and the detach hook remove it before anything else, so at
 * most one copy is queued. A click reports the item at currentIndex.
 */
package com.callalia.customeview.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.callalia.yuandiyoupin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的资讯条：每隔 3 秒由下往上换到下一条，循环播放。
 * 每条显示 String.valueOf(条目)，即条目的 toString()。点击回调当前显示的条目和它的下标。
 */
public class VerticalScrollTextView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * INTERVAL is the time in ms between switches. ANIM_DURATION is the length of each slide.
     */
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    public interface OnItemClickListener<T> {
        void onClick(T data, int position);
    }

    private List<T> dataSource = new ArrayList<>();
    private int currentIndex = 0;
    private OnItemClickListener<T> onItemClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 items, index 2 moves to 0. It then reposts itself, so the loop
            // runs until removeCallbacks is called.
            currentIndex = (currentIndex + 1) % dataSource.size();
            setText(String.valueOf(dataSource.get(currentIndex)));
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The incoming text starts one view-height below and the outgoing text ends one height
        // above, so the text moves upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check skips the callback when the list is empty.
                if (onItemClickListener != null && currentIndex < dataSource.size()) {
                    onItemClickListener.onClick(dataSource.get(currentIndex), currentIndex);
                }
            }
        });
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    @Override
    public View makeView() {
        // Called through setFactory to make the switcher's two text views, both single-line,
        // ellipsized, 13sp text.
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor2));
        return textView;
    }

    /**
     * 设置要滚动的条目，从第一条开始显示
     */
    public void setDataSource(List<T> dataSource) {
        // Stops scrolling and shows the first item without animation. It does not restart;
        // startPlay or a re-attach does that.
        removeCallbacks(scrollTask);
        this.dataSource = dataSource;
        currentIndex = 0;
        setCurrentText(dataSource.isEmpty() ? "" : String.valueOf(dataSource.get(0)));
    }

    /**
     * 开始滚动；重复调用不会叠加，少于两条时不滚动
     */
    public void startPlay() {
        // Removing first means repeated calls never queue two loops. With 0 or 1 items nothing is
        // posted, so scrollTask never runs on an empty list.
        removeCallbacks(scrollTask);
        if (dataSource.size() > 1) {
            postDelayed(scrollTask, INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so nothing stays queued for a view that has left the window.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
