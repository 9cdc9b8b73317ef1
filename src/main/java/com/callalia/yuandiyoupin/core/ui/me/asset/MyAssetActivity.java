/*
 * Hosts the wallet screen: a PagerSlidingTabStrip over a ViewPager. The pager holds a single
 * MyAssetFragment created with status 1, under one balance tab title. start passes the initial tab
 * index as "p". initViews reads that index before initData builds the pager and selects the page.
 */
package com.callalia.yuandiyoupin.core.ui.me.asset;

import android.app.Activity;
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
 * Describe:我的钱包
 */

public class MyAssetActivity extends BaseActivity {

    @BindView(R.id.psts)
    PagerSlidingTabStrip psts;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * fragmentList and titles are parallel lists: titles.get(i) labels fragmentList.get(i), so
     * both must grow together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int position = 0;

    /**
     * position is the index of the tab shown first. With one tab registered, 0 is the only page index
     * that exists.
     */
    public static void start(Activity activity, int position) {
        Intent intent = new Intent(activity, MyAssetActivity.class);
        intent.putExtra("p", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_asset);
        ButterKnife.bind(this);
        initViews();
        initData();

    }

    private void initViews() {
        setTitle("钱包");
        // A launch without "p" opens the first tab.
        position = getIntent().getIntExtra("p", 0);
        psts.setTextColor(getResources().getColor(R.color.textColor2));
        psts.setTextColorHot(getResources().getColor(R.color.red));
        psts.setTextSize(14);
    }

    private void initData() {
        fragmentList.add(MyAssetFragment.newInstance(1));

        titles.add("消费余额");

        // The adapter is given both lists, so they must be filled before this line.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        // Keeps pages up to 8 positions away from the current one alive instead of destroying them
        // on swipe.
        viewPager.setOffscreenPageLimit(8);
        psts.setViewPager(viewPager);

        // Selects the requested page without animation. This has to come after setAdapter and
        // setViewPager so that the pager and the tab strip both have the page to show.
        viewPager.setCurrentItem(position, false);
    }


}
