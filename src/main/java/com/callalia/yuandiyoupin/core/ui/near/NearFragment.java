/*
 * Shows nearby shops for the current or chosen city, under a header with an ad banner, a two-row
 * horizontal category grid and six ad tiles. onActivityCreated builds the views and adapters in a
 * fixed order, then starts a location request and an ad request without waiting for either. A
 * successful location fix stores position and place names in LocalUtils' static arrays and
 * triggers the first shop page. Later pages follow the lastId cursor returned by the server.
 * Refreshing or picking a city clears the list, resets the cursor and reloads both shops and ads,
 * and taps on the banner and tiles are routed by each ad's module.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.amap.LocalUtils;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.indexout.AdBean;
import com.callalia.yuandiyoupin.core.bean.nearout.NearIndexResultBean;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.NearOutServer;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.near.NearFlAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.near.NearShopAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.NearShopBean;
import com.callalia.yuandiyoupin.core.oldbean.near.CityData;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.shop.SpecialAreaActivity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.callalia.yuandiyoupin.utils.BannerImageLoader;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearFragment extends BaseFragment {
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private NearShopAdapter nearShopAdapter;
    /**
     * Accumulated vertical scroll of listContent, summed from every onScrolled delta and used to
     * fade in the top bar's background.
     */
    private int mDistanceY = 0;
    private View headerView;
    private NearFlAdapter nearFlAdapter;

    Unbinder unbinder;

    /**
     * Paging cursor sent as last_id. 0 asks for the first page, and each successful load replaces
     * it with the server's last_id.
     */
    private int lastId;
    private LocalUtils localUtils = null;

    @Override
    public int setContent() {
        return R.layout.fragment_near;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields on the view returned by the base class. The Unbinder is kept
        // so onDestroyView can release them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters. initHeaderViews must run before initData, which attaches headerView to
        // the shop adapter, and before initHeaderData and initEvent, which use headerViewHolder.
        // initEvent also needs both adapters already created, and location and ad loading come
        // last so their callbacks find the views ready.
        initViews();
        initHeaderViews();
        initData();
        initHeaderData();
        initEvent();
        getLocal();
        loadNearAd();
    }


    /**
     * Stays empty until a city is chosen in onActivityResult. While it is empty, shop requests
     * send the displayed city name instead of an id.
     */
    private String cityId="";

    private void getLocal() {
        localUtils = LocalUtils.newInstance(getContext());
        localUtils.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 is the AMap success code. Null or failed fixes are ignored, so no
                // shop page loads until a successful callback arrives.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                    tvLocal.setText(aMapLocation.getCity());
                    // loadNearShop reads latitude and longitude from these static arrays, so they
                    // must be filled before it runs.
                    LocalUtils.ppcd[0] = aMapLocation.getProvince();
                    LocalUtils.ppcd[1] = aMapLocation.getCity();
                    LocalUtils.ppcd[2] = aMapLocation.getCountry();
                    LocalUtils.ppcd[3] = aMapLocation.getDistrict();
                    LocalUtils.latLng[0] = aMapLocation.getLatitude();
                    LocalUtils.latLng[1] = aMapLocation.getLongitude();

                    // Stopping after a good fix keeps later fixes from loading the first page
                    // again and appending duplicates.
                    localUtils.stopLocation();
                    loadNearShop();

                }
            }
        });
        localUtils.startLocation();


    }


    private void initHeaderViews() {
        headerView = getLayoutInflater().inflate(R.layout.item_list_header_near, null, false);
        headerViewHolder = new HeaderViewHolder(headerView);
        // With HORIZONTAL orientation the span count 2 sets rows, not columns. Items fill each
        // column top then bottom and the grid scrolls sideways.
        headerViewHolder.listFl.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));

    }

    private void initHeaderData() {
        nearFlAdapter = new NearFlAdapter();
        headerViewHolder.listFl.setAdapter(nearFlAdapter);
        headerViewHolder.banner.setImageLoader(new BannerImageLoader());
    }

    private HeaderViewHolder headerViewHolder;

    private void initData() {
        nearShopAdapter = new NearShopAdapter();
        // The header takes the adapter's first row, so it scrolls away together with the shop
        // list.
        nearShopAdapter.setHeaderView(headerView);
        listContent.setAdapter(nearShopAdapter);
    }

    private void initViews() {
        StatusBarUtils.setPaddingHeight(lyTop);
        listContent.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    private void initEvent() {
        nearFlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the shop list for the tapped category, passing its id and name.
                ShopListActivity.start(getActivity(), nearFlAdapter.getItem(position).getId(),
                        nearFlAdapter.getItem(position).getName());
                LogUtils.e(nearFlAdapter.getItem(position).getName());

            }
        });
        nearShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopDetailActivity.start(getActivity(), nearShopAdapter.getItem(position).getShop_id(), nearShopAdapter.getItem(position).getShop_name());
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                refreshData();
            }
        });
        listContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mDistanceY += dy;
                // The fade runs over the scroll distance from the top of the header to the
                // banner's bottom edge.
                int headerHeight = headerViewHolder.banner.getBottom();
                if (mDistanceY <= headerHeight) {
                    // Example: with the banner's bottom at 400 px and 200 px scrolled, scale is
                    // 0.5 and alpha is (int) 127.5 = 127, so the bar is half opaque. At exactly
                    // 400 px alpha is 255, and past that the theme color is set instead.
                    float scale = (float) mDistanceY / headerHeight;
                    float alpha = scale * 255;
                    lyTop.setBackgroundColor(Color.argb((int) alpha, 0xe8, 0x36, 0x32));
                } else {
                    lyTop.setBackgroundResource(R.color.ThmeColor);
                }
            }
        });

        headerViewHolder.iv1.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tile opens only if ad2 has an entry at its index. nearIndexResultBean is
                // only set by setViewData, so a tap before the ads have loaded does nothing.
                if (nearIndexResultBean != null && nearIndexResultBean.getAd2().size() >= 1) {
                    toWebOrShopInfo(nearIndexResultBean.getAd2().get(0));
                }

            }
        });
        headerViewHolder.iv2.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (nearIndexResultBean != null && nearIndexResultBean.getAd2().size() >= 2) {
                    toWebOrShopInfo(nearIndexResultBean.getAd2().get(1));
                }
            }
        });
        headerViewHolder.iv3.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (nearIndexResultBean != null && nearIndexResultBean.getAd2().size() >= 3) {
                    toWebOrShopInfo(nearIndexResultBean.getAd2().get(2));
                }
            }
        });
        headerViewHolder.iv4.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (nearIndexResultBean != null && nearIndexResultBean.getAd2().size() >= 4) {
                    toWebOrShopInfo(nearIndexResultBean.getAd2().get(3));
                }
            }
        });
        headerViewHolder.iv5.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (nearIndexResultBean != null && nearIndexResultBean.getAd2().size() >= 5) {
                    toWebOrShopInfo(nearIndexResultBean.getAd2().get(4));
                }
            }
        });
        headerViewHolder.iv6.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (nearIndexResultBean != null && nearIndexResultBean.getAd2().size() >= 6) {
                    toWebOrShopInfo(nearIndexResultBean.getAd2().get(5));
                }
            }
        });
        headerViewHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions index into ad1, the same list passed to banner.update in
                // setViewData.
                toWebOrShopInfo(nearIndexResultBean.getAd1().get(position));
            }
        });


    }


    /**
     * A link of "0" means the ad has no target. The module is matched by substring in the order
     * below, so the first match wins. For example, a module containing both "goods" and "shop"
     * opens goods. A "shop" module opens the shop whose id is the link.
     */
    private void toWebOrShopInfo(AdBean adBean) {
        if (adBean.getLink().equals("0")) {
            return;
        }
        if (adBean.getModule().contains("goods")) {
            GoodsInfo2Activity.start(mContext, adBean.getLink());
        } else if (adBean.getModule().contains("shop")) {//店铺
            ShopDetailActivity.start(mContext, adBean.getLink(), adBean.getTitle());
        } else if (adBean.getModule().contains("category")) {
            // The category link is passed as the area's id, with a fixed title.
            SpecialAreaActivity.start(mContext, adBean.getLink(), "专区");

        } else if (adBean.getModule().contains("article")) {

            // For article the link is an article id appended to the API base URL. For link and
            // false, the link is opened as a URL as it is.
            String url = HttpConstants.URL_API + "Articleout/articleDetail?id=" + adBean.getLink();
            WebToolsActivity.startWebActivity(mContext, "", url);

        } else if (adBean.getModule().contains("link")) {
            WebToolsActivity.startWebActivity(mContext, "", adBean.getLink());

        } else if (adBean.getModule().contains("false")) {
            WebToolsActivity.startWebActivity(mContext, "", adBean.getLink());

        }


    }

    @OnClick({R.id.tv_local, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_local:
                SelCityActivity.start(getActivity());
                break;
            case R.id.tv_search:
                // cityId may be empty here if no city was chosen. The search screen also gets the
                // displayed city text.
                SearchShopActivity.start(mContext, cityId, TextViewUtils.getText(tvLocal, ""));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data changes the city. A cancelled pick leaves the
        // current city and list as they are.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                tvLocal.setText(data.getStringExtra("city"));
                cityId=((CityData) data.getSerializableExtra("cityBean")).getId();
                // The old city's list and cursor are reset before the new city loads.
                refreshData();
            }
        }

    }

    /**
     * 获取附近商家
     */

    private void loadNearShop() {
        // The request holds four entries: cursor, latitude, longitude, and either city_id or city.
        Map<String, String> map = new HashMap<>(10);
        map.put("last_id", String.valueOf(lastId));
        map.put("latitude", String.valueOf(LocalUtils.latLng[0]));
        map.put("longitude", String.valueOf(LocalUtils.latLng[1]));
        // A chosen city id takes precedence. Otherwise the text shown in tvLocal is sent, which
        // the location callback sets to the located city.
        if (!TextUtils.isEmpty(cityId)){
            map.put("city_id", cityId);
        }else {
            map.put("city", TextViewUtils.getText(tvLocal, ""));
        }
        // The request runs on the io scheduler and the callback on the main thread, where adapter
        // changes must happen.
        addSubscription(ShopoutServer.Builder.getServer().shop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<NearShopBean>(refresh) {
                    @Override
                    public void handleSuccess(NearShopBean result) {
                        // Appends rather than replaces. A new query therefore depends on
                        // refreshData clearing the list and the cursor first.
                        nearShopAdapter.addData(result.getList().getShop());
                        lastId = result.getList().getLast_id();
                    }
                }));

    }

    /**
     * 获取广告列表
     */

    private void loadNearAd() {
        addSubscription(NearOutServer.Builder.getServer().index()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObjSubscriber<NearIndexResultBean>() {
                            @Override
                            public void handleSuccess(NearIndexResultBean result) {
                                setViewData(result);

                            }
                        })
        );

    }

    private NearIndexResultBean nearIndexResultBean;

    private void setViewData(NearIndexResultBean result) {
        // Stored for the tile and banner click handlers, which read ad2 and ad1 from it.
        nearIndexResultBean = result;
        headerViewHolder.banner.update(result.getAd1());
        nearFlAdapter.setNewData(result.getCatelist());
        // Entry i of ad2 fills tile i and caption i, the same index each iv click handler reads.
        // Tiles past the list's size keep whatever they showed before.
        for (int i = 0; i < result.getAd2().size(); i++) {
            LogUtils.e(result.getAd2().get(i).getPhoto());
            ImageLoadUtils.loadImage(headerViewHolder.imageViews.get(i), result.getAd2().get(i).getPhoto());
            headerViewHolder.textViews.get(i).setText(result.getAd2().get(i).getTitle());

        }


    }

    private void loadMoreData() {
        // Load more fetches the next page from the current lastId cursor.
        loadNearShop();
    }

    private void refreshData() {
        // The list is emptied and redrawn before the cursor resets, so the reload starts from page
        // one with nothing left to append onto.
        nearShopAdapter.getData().clear();
        nearShopAdapter.notifyDataSetChanged();
        lastId = 0;
        loadNearShop();
        // Ads reload too, so a pull-to-refresh or city change also updates the banner, categories
        // and tiles.
        loadNearAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, then shuts down the location client if
        // getLocal created one.
        unbinder.unbind();
        if (localUtils!=null){
            localUtils.destroyLocation();
        }

    }

    /**
     * Holds the header layout's views, bound in the constructor. iv1 to iv6 are the same views as
     * imageViews entries 0 to 5.
     */
    class HeaderViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.list_fl)
        RecyclerView listFl;
        @BindView(R.id.iv_1)
        ImageView iv1;
        @BindView(R.id.iv_2)
        ImageView iv2;
        @BindView(R.id.iv_3)
        ImageView iv3;
        @BindView(R.id.iv_4)
        ImageView iv4;
        @BindView(R.id.iv_5)
        ImageView iv5;
        @BindView(R.id.iv_6)
        ImageView iv6;
        @BindViews({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6})
        List<ImageView> imageViews;
        @BindViews({R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4, R.id.tv_name5, R.id.tv_name6})
        List<TextView> textViews;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
