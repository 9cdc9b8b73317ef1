// Stands in for com.youth.banner.Banner (youth banner 1.4.x, not served): a pager of images, one page per item of
// the list given to update(List), each loaded through the ImageLoader; it turns the pages by itself, shows a dot
// for each page and reports a tap on a page to the OnBannerListener with the item's index.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /**
     * The library waits 2000 ms by default and lets setDelayTime change it; this stub has no
     * setter.
     */
    private static final int DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> imageViews = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    /**
     * The library also pauses turning while a finger is on the banner; this stub turns pages
     * regardless of touch.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                // From the last page this scrolls back to page 0, whereas the library pads the
                // pager with extra pages so the loop keeps moving forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the pages with the given items and starts turning them from the first one.
     */
    public void update(List<?> imageUrls) {
        removeCallbacks(turnTask);
        imageViews.clear();
        indicator.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i;
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
            imageViews.add(imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotLp.leftMargin = dp(3);
            dotLp.rightMargin = dp(3);
            indicator.addView(dot, dotLp);
        }
        indicator.setVisibility(imageViews.size() > 1 ? VISIBLE : GONE);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0);
        showDot(0);
        if (imageViews.size() > 1) {
            postDelayed(turnTask, DELAY_TIME);
        }
    }

    private void showDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(drawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turnTask);
        if (imageViews.size() > 1) {
            postDelayed(turnTask, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
