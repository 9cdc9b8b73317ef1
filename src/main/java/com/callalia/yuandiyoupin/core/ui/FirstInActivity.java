/*
 * First-launch guide screen with a ViewPager of two inflated guide pages, a
 * FirstInViewPagerTabView of indicator bars kept in step with it, and a button that leaves the
 * guide. The activity and the tab view each register a page-change listener on the same pager. A
 * swipe therefore both moves the highlighted bar and, on the last page, swaps the bars for the
 * button. Tapping the button stores false under "FIST_IN", then opens MainActivity and finishes
 * this screen without a transition animation.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.oldadapter.GuidePageAdapter;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.SPUtils;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

public class FirstInActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_view)
    FirstInViewPagerTabView tabView;
    @BindView(R.id.btn_ljty)
    TextView btnLjty;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fitrst_in);
        ButterKnife.bind(this);

        initViewPager();
        // Must follow initViewPager: setViewPager reads the adapter's page count to build one bar
        // per page, and that needs an adapter already set.
        tabView.setViewPager(viewPager);

        initEvent();
    }


    private void initViewPager() {
        List<View> viewList = new ArrayList<>();
        // With a null root, the layout params on each page's root element are not applied when
        // inflating; the pager lays the pages out itself.
        viewList.add(LayoutInflater.from(this).inflate(R.layout.first_in_guide_1, null));
        viewList.add(LayoutInflater.from(this).inflate(R.layout.first_in_guide_2, null));


        GuidePageAdapter adapter = new GuidePageAdapter(viewList);
        viewPager.setAdapter(adapter);
        // This listener only toggles visibility; the bar highlighting comes from the listener that
        // tabView registers on the same pager.
        viewPager.addOnPageChangeListener(this);
    }

    private void initEvent() {
        btnLjty.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //点击立即体验
                SPUtils.noUserInstance().put("FIST_IN", false);
                // Forces the window out of full-screen just before control passes to MainActivity.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                RxActivityTool.skipActivityAndFinish(mContext,MainActivity.class);
                // Zero for both animation resources suppresses the usual activity transition; the
                // call has to come right after the start and finish so that it applies to them.
                overridePendingTransition(0, 0);

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 1 is the last of the two pages, and only there is the button shown. The tab view
        // is made INVISIBLE there so it keeps its layout space; other pages show it and hide the
        // button.
        if (position == 1) {
            tabView.setVisibility(View.INVISIBLE);
            btnLjty.setVisibility(View.VISIBLE);
        } else {
            tabView.setVisibility(View.VISIBLE);
            btnLjty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
