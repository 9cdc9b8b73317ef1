/*
 * Shows the user's orders as six swipeable tabs, with a tab strip kept in step with a ViewPager.
 * Callers open it through start, which puts the starting tab index in the intent. onCreate binds
 * the views, reads that index, styles the strip and then builds the pages. Pages and titles are
 * two parallel lists handed to one pager adapter, so index i of each must describe the same tab.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.customeview.picturepreview.image.MyFragmentPagerAdapter;
import com.callalia.customeview.widgets.PagerSlidingTabStrip;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.psts)
    PagerSlidingTabStrip psts;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Index of the tab to show first, from 0 (全部) to 5 (售后); it stays 0 when the intent has no
     * position extra.
     */
    private int position = 0;

    public static void start(Context context, int position) {
        Intent starter = new Intent(context, OrderActivity.class);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", 0);
        initViews();
        initData();
    }


    private void initViews() {
        setTitle("我的订单");
        psts.setTextColor(getResources().getColor(R.color.textColor2));
        psts.setTextColorHot(getResources().getColor(R.color.red));
        psts.setTextSize(14);
    }

    private void initData() {

        // Five OrderFragment pages take the arguments -1 through 3, and one ReturnFragment takes
        // 4. The adapter pairs pages with titles by index, so this order must match the titles
        // added below.
        fragmentList.add(OrderFragment.newInstance(-1));
        fragmentList.add(OrderFragment.newInstance(0));
        fragmentList.add(OrderFragment.newInstance(1));
        fragmentList.add(OrderFragment.newInstance(2));
        fragmentList.add(OrderFragment.newInstance(3));
        fragmentList.add(ReturnFragment.newInstance(4));

        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("已完成");
        titles.add("售后");

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        // A limit of 8 exceeds the six pages, so every page stays alive once created instead of
        // being rebuilt when it is swiped far away.
        viewPager.setOffscreenPageLimit(8);
        psts.setViewPager(viewPager);
        // Runs after the adapter is set so the requested page exists; false jumps there without
        // the scroll animation.
        viewPager.setCurrentItem(position, false);
    }


}
