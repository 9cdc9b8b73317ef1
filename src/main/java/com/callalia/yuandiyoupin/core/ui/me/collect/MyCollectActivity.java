/*
 * Hosts two tabbed pages of favourites, goods first and shops second, in a ViewPager whose tabs
 * take their labels from the pager adapter.
 */
package com.callalia.yuandiyoupin.core.ui.me.collect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.customeview.picturepreview.image.MyFragmentPagerAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.tab_bar)
    TabLayout tabBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The two lists are parallel: the title at each index labels the fragment at the same index,
     * so additions must stay paired and in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>(2);
    private List<String> titleList = new ArrayList<>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("我的收藏");
        fragmentList.add(new GoodsCollectFragment());
        titleList.add("商品");
        fragmentList.add(new ShopsCollectFragment());
        titleList.add("店铺");
        // The adapter receives both lists and the support fragment manager that will hold the
        // pages.
        MyFragmentPagerAdapter adapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,titleList);
        viewPager.setAdapter(adapter);
        // TabLayout builds its tabs from the pager adapter, so the adapter must be set first.
        tabBar.setupWithViewPager(viewPager);
    }
}
