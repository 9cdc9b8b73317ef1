/*
 * Shows four asset detail lists as swipeable tabs. start passes a tab index as the "p" extra.
 * onCreate binds the tab strip and pager and styles the strip. It then builds three
 * ShopAssetFragment pages and one ShopTxMxFragment page with matching titles, and opens the pager
 * on tab p.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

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

public class MoneyDetailActivity extends BaseActivity {

    @BindView(R.id.psts)
    PagerSlidingTabStrip psts;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int p = 0;


    /**
     * p is the zero-based tab to open, counted in the order pages are added in initData.
     */
    public static void start(Activity activity, int p) {
        Intent intent = new Intent(activity, MoneyDetailActivity.class);
        intent.putExtra("p", p);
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
        setTitle("资产明细");
        // Defaults to the first tab when the activity is started without the extra.
        p = getIntent().getIntExtra("p",0);
        psts.setTextColor(getResources().getColor(R.color.textColor2));
        psts.setTextColorHot(getResources().getColor(R.color.red));
        psts.setTextSize(14);
    }

    private void initData() {
        // fragmentList and titles are built in the same order and handed together to the adapter.
        // A page added to one list belongs at the same position in the other, and a start index of
        // 3 opens the fourth entry of both.
        fragmentList.add(ShopAssetFragment.newInstance(2));  //交易账户
        fragmentList.add(ShopAssetFragment.newInstance(7));  //消费积分
        fragmentList.add(ShopAssetFragment.newInstance(8));  //赠送积分
        fragmentList.add(ShopTxMxFragment.newInstance(5));  //提现明细

        titles.add("交易账户");
        titles.add("消费积分");
        titles.add("赠送积分");
        titles.add("提现明细");

        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        psts.setViewPager(viewPager);
        // Set after the strip is attached to the pager, and without animation. ViewPager clamps an
        // out-of-range p to a valid page.
        viewPager.setCurrentItem(p, false);
    }



}
