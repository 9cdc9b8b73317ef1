/*
 * Shows the user's fans in two tabs, one MyFansFragment per member level, and writes the total fan
 * count into the screen title. onCreate sets the layout and binds the views before initData,
 * because initData uses the bound pager and tab bar. The tab bar takes its tabs and labels from
 * the pager adapter. loadFansData then sends a separate level-1 fans request only to read the
 * total for the title.
 */
package com.callalia.yuandiyoupin.core.ui.me.fans;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.customeview.picturepreview.image.MyFragmentPagerAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.FansoutServer;
import com.callalia.yuandiyoupin.core.oldbean.me.FansBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFansActivity extends BaseActivity {

    @BindView(R.id.tab_bar)
    TabLayout tabBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * These are parallel lists: title i labels fragment i, so both must be added in the same
     * order.
     */
    private List<Fragment> fragmentList=null;
    private List<String> titleList=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);

        initData();
        loadFansData();
    }

    private void initData() {
        setTitle("我的粉丝");
        fragmentList=new ArrayList<>();
        titleList=new ArrayList<>();
        // Types 1 and 2 match the two tab titles added below.
        fragmentList.add(MyFansFragment.newInstance(1));
        fragmentList.add(MyFansFragment.newInstance(2));
        titleList.add("一级会员");
        titleList.add("二级会员");
        MyFragmentPagerAdapter adapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,titleList);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's titles.
        tabBar.setupWithViewPager(viewPager);
    }

    private void loadFansData() {
        addSubscription(FansoutServer.Builder.getServer()
                .fansList(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<FansBean>() {
                    @Override
                    public void handleSuccess(FansBean fansBean) {
                        // Replaces the plain title with the same title plus the total in
                        // full-width parentheses.
                        setTitle("我的粉丝（"+fansBean.getTotal_num()+"）");
                    }
                }));
    }
}
