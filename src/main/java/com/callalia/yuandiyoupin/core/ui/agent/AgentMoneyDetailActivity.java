/*
 * Hosts four tabbed asset-history pages in a ViewPager with a PagerSlidingTabStrip, opening on a
 * tab the caller chooses. start passes the tab index as the "p" extra. initViews reads that index
 * and styles the strip. initData then builds the fragments and titles in matching order, attaches
 * the adapter and jumps to the chosen tab.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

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

public class AgentMoneyDetailActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.psts)
    PagerSlidingTabStrip psts;


    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();//每个tab的内容

    private int p=0;

    /**
     * p is a zero-based index into the page order built in initData, so valid values are 0 to 3.
     */
    public static void start(Activity activity,int p){
        Intent intent = new Intent(activity, AgentMoneyDetailActivity.class);
        intent.putExtra("p",p);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_asset);
        ButterKnife.bind(this);

        initViews();
        initData();
    }

    private void initViews() {
        setTitle("资产明细");
        // Defaults to 0, the first tab, when the extra is absent.
        p=getIntent().getIntExtra("p",0);
        psts.setTextColor(getResources().getColor(R.color.textColor2));
        psts.setTextColorHot(getResources().getColor(R.color.red));
        psts.setTextSize(14);
    }

    private void initData() {
        // Fragments and titles are paired by index, so each new page must be added to both lists
        // at the same position. The first three pages differ only in the deal type they receive;
        // the fourth is an AgentTxMxFragment with type 5.
        fragmentList.add(AssetFragment.newInstance(3));
        fragmentList.add(AssetFragment.newInstance(10));
        fragmentList.add(AssetFragment.newInstance(11));
        fragmentList.add(AgentTxMxFragment.newInstance(5));
        titles.add("余额明细");
        titles.add("消费积分");
        titles.add("赠送积分");
        titles.add("提现明细");

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);

        viewPager.setAdapter(adapter);
        // Keeps one neighbouring page on each side in memory.
        viewPager.setOffscreenPageLimit(1);
        psts.setViewPager(viewPager);

        // This runs after the adapter is set, so the index applies to the four pages. ViewPager
        // clamps out-of-range values. Passing false jumps straight to the page without a scroll
        // animation.
        viewPager.setCurrentItem(p,false);
    }
}
