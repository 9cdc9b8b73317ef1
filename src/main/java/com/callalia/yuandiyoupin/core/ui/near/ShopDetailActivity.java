/*
 * Shows one shop's detail screen: a banner of the shop's images on top, and three tabs below for
 * introduction, related products and reviews, each a fragment given the same shop id. onCreate
 * reads the id and name extras that start put in, sets the title and the banner's image loader,
 * requests the shop detail, and then builds the tabs. The request runs on the IO scheduler and its
 * result is delivered on the main thread, where each image string is wrapped as an AdBean and
 * handed to the banner.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http.utils.LogUtils;
import com.callalia.customeview.picturepreview.image.MyFragmentPagerAdapter;
import com.callalia.customeview.widgets.PagerSlidingTabStrip;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.amap.LocalUtils;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.indexout.AdBean;
import com.callalia.yuandiyoupin.core.bean.nearout.ShopInfoBean;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.utils.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺详情
 */

public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.psts)
    PagerSlidingTabStrip pstsTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String shopName = null;
    private String shopId = null;

    /**
     * Callers open the screen through this method so that the extra keys match the ones onCreate
     * reads back.
     */
    public static void start(Context context, String shopId, String shopName) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", shopName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        // The same shopId is sent in the detail request and passed to each of the three tab
        // fragments.
        shopId = getSerializableExtra("shopId", "");
        shopName = getSerializableExtra("shopName", "店铺详情");
        // initViews runs first so the banner has its image loader before loadLbt can deliver
        // images.
        initViews();
        loadLbt();
        setTabStrip();
    }

    /**
     * Sends the device position from LocalUtils.latLng, with index 0 as latitude and index 1 as
     * longitude, together with the shop id. ShopIntroduceFragment sends this same request again
     * for its text fields; only the image list is used here.
     */
    private void loadLbt() {
        Map<String, String> param = new HashMap<>(10);
        param.put("latitude", String.valueOf(LocalUtils.latLng[0]));
        param.put("longitude", String.valueOf(LocalUtils.latLng[1]));
        param.put("shop_id", String.valueOf(shopId));
        addSubscription(ShopoutServer.Builder.getServer()
                .shopDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ShopInfoBean>(mContext) {
                    @Override
                    public void handleSuccess(ShopInfoBean bean) {
                        List<AdBean> lists = new ArrayList<>();

                        // Each image string becomes one AdBean with only its photo set, so three
                        // strings give three banner pages. An empty list hands the banner an empty
                        // list.
                        for (int i = 0; i < bean.getList_img().size(); i++) {
                            LogUtils.e(bean.getList_img().get(i));
                            AdBean adBean = new AdBean();
                            adBean.setPhoto(bean.getList_img().get(i));
                            lists.add(adBean);
                        }

                        banner.update(lists);

                    }
                }));
    }

    /**
     * setTabStrip fills these two lists in parallel, and the pager adapter pairs the entry at
     * index i of one with index i of the other.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private void initViews() {
        setTitle(shopName);
        banner.setImageLoader(new BannerImageLoader());

    }

    private void setTabStrip() {
        pstsTab.setTextColor(getResources().getColor(R.color.textColor2));
        pstsTab.setTextColorHot(getResources().getColor(R.color.red));
        pstsTab.setTextSize(14);
        // The order of adds fixes the tab order: introduction at 0, products at 1 and reviews at
        // 2. It must stay aligned with the titles added below.
        fragmentList.add(ShopIntroduceFragment.newInstance(shopId));
        fragmentList.add(StoreAboutGoodsFragment.newInstance(shopId));
        fragmentList.add(PingjiaShopFragment.newInstance(shopId));
        titles.add("商家简介");
        titles.add("相关产品");
        titles.add("评价列表");

        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(mAdapter);
        // The limit of 8 is above the three pages, so once created all three fragments are kept
        // alive while the user swipes.
        viewPager.setOffscreenPageLimit(8);
        // The strip is attached only after the pager has its adapter, which is where the tab
        // titles come from.
        pstsTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0, false);
    }

}
