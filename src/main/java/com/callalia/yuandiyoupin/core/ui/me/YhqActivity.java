/*
 * Builds the fragment and title lists in matching order and hands both to MyFragmentPagerAdapter.
 * It then links the TabLayout to the ViewPager so that each tab follows its page.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.customeview.picturepreview.image.MyFragmentPagerAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.ui.me.order.YhqFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：三个 YhqFragment 标签，type 1 未使用、2 已使用、3 已过期
 */
public class YhqActivity extends BaseActivity {
    @BindView(R.id.tab_bar)
    TabLayout tabBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The two lists are kept in step by index: title i labels fragment i.
     */
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private List<String> titleList = new ArrayList<>(3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhq);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("我的优惠券");
        // Index 0 holds type 1, so it pairs with the first title, 未使用; adding or reordering a tab
        // means changing both lists together.
        fragmentList.add(YhqFragment.newInstance(1));
        fragmentList.add(YhqFragment.newInstance(2));
        fragmentList.add(YhqFragment.newInstance(3));
        titleList.add("未使用");
        titleList.add("已使用");
        titleList.add("已过期");
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        tabBar.setupWithViewPager(viewPager);
    }
}
