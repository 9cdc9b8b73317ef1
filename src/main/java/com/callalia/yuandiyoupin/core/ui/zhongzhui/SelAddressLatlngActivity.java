/*
 * Lets the user pick a place and returns its address and coordinates to the caller. On start the
 * device is located once, which fills the city, address and coordinate fields and centres the map
 * on the user's position. The fields can then be changed by tapping the map, tapping a marker, or
 * typing a keyword: each keyword runs a POI search limited to the city field, ten results per
 * page, listed in a pull-to-refresh list and drawn as map markers. query, poiSearch, poiResult,
 * currentPage and keyWord form the search state that doSearchQuery resets, nextPage advances and
 * onPoiSearched fills. Save hands back the address and coordinate text as extras with RESULT_OK.
 */
package com.callalia.yuandiyoupin.core.ui.zhongzhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.amap.LocalUtils;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.oldadapter.zhongzhui.SelAddressAdapter;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collections;
import java.util.List;

/**
 * 选择地区高德
 */

public class SelAddressLatlngActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_lt)
    TextView tvLt;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refrensh)
    SmartRefreshLayout refrensh;

    protected AMap aMap;
    protected UiSettings mUiSettings;

    /**
     * Set when the map turns on its location layer and cleared by deactivate; fixes are passed to
     * the map only while it is non-null.
     */
    private OnLocationChangedListener mListener;
    private LocalUtils localUtils;

    /**
     * The caller gets the "address" and "latlng" extras back in onActivityResult under request
     * code 0x101.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelAddressLatlngActivity.class);
        activity.startActivityForResult(intent, 0x101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_address_latlng);
        ButterKnife.bind(this);
        setTitle("选择位置");
        // MapView needs the saved state passed on here before getMap is used in initViews.
        map.onCreate(savedInstanceState);
        // initViews must come first: it creates aMap and selAddressAdapter, which initEvent
        // registers its listeners on.
        initViews();
        initEvent();
    }

    private void initViews() {
        aMap = map.getMap();
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        mUiSettings = aMap.getUiSettings();
        // 控制是否显示定位按钮
        mUiSettings.setMyLocationButtonEnabled(true);
        //控制比例尺控件是否可见
        mUiSettings.setScaleControlsEnabled(true);

        //控制是否显示地图上的指南针控件
        mUiSettings.setCompassEnabled(true);
        //控制是否可以拖拽地图
        mUiSettings.setScrollGesturesEnabled(true);

        mUiSettings.setZoomGesturesEnabled(true);

        // Fixes from this client arrive in onLocationChanged, which stops it after the first fix
        // without an error code.
        localUtils = LocalUtils.newInstance(this);
        localUtils.setLocationListener(this);
        localUtils.startLocation();

        listContent.setLayoutManager(new LinearLayoutManager(this));
        selAddressAdapter = new SelAddressAdapter();
        listContent.setAdapter(selAddressAdapter);
    }

    /**
     * The search in flight; onPoiSearched checks replies against it and drops any that belong to
     * an earlier query.
     */
    private PoiSearch.Query query;

    private void initEvent() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check on the address and coordinate fields returns true, no result is
                // set and the screen stays open.
                if (TextViewUtils.isEmptyWithToast(etAddress,
                        tvLt)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", TextViewUtils.getText(etAddress));
                intent.putExtra("latlng", TextViewUtils.getText(tvLt));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        // Pull-to-refresh restarts the search at page 0 in an empty list, while load-more asks for
        // the next page, which is appended.
        refrensh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                nextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                selAddressAdapter.getData().clear();
                doSearchQuery();
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyWord must be updated before doSearchQuery, which builds the query from it;
                // every edit starts again from page 0 with an empty list.
                keyWord = TextViewUtils.getText(etKeyword);
                selAddressAdapter.getData().clear();
                doSearchQuery();
            }
        });
        selAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is hidden after a pick; the map then shows just the chosen item's
                // marker, zoomed to it.
                refrensh.setVisibility(View.GONE);
                PoiItem poiItem = selAddressAdapter.getItem(position);
                if (null != poiItem) {
                    etAddress.setText(poiItem.getSnippet());
                    PoiOverlay poiOverlay = new PoiOverlay(aMap, Collections.singletonList(poiItem));
                    poiOverlay.removeFromMap();
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();
                }
                // The coordinates come from the item's point, in the same longitude-first text as
                // a map tap.
                showLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
            }
        });
    }

    private PoiSearch poiSearch;
    private PoiResult poiResult;

    private String keyWord = "";// 要输入的poi搜索关键字
    /**
     * Zero-based; doSearchQuery resets it and nextPage raises it one page at a time.
     */
    private int currentPage = 0;// 当前页面，从0开始计数

    /**
     * Works only after a search has returned a result. With getPageCount 3, page 0 or 1 moves on
     * to the next page, while on page 2 the check 3 - 1 > 2 fails and a toast is shown.
     */
    public void nextPage() {
        if (query != null && poiSearch != null && poiResult != null) {
            if (poiResult.getPageCount() - 1 > currentPage) {
                currentPage++;
                query.setPageNum(currentPage);// 设置查后一页
                poiSearch.searchPOIAsyn();
            } else {
                ToastUtils.showShortSafe("没有更多");
            }
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        currentPage = 0;
        // The city field bounds the search, and setCityLimit(true) keeps results inside that city.
        query = new PoiSearch.Query(keyWord, "", TextViewUtils.getText(etCity));// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        query.setCityLimit(true);

        // A new PoiSearch is made for each query, so later pages from nextPage go through this
        // object and its query.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            // An error code of 0 is the only case that updates the map and fields; any other code
            // is only logged with its text.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                etCity.setText(aMapLocation.getCity());
                etAddress.setText(aMapLocation.getAddress());
                showLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                // After the first good fix no later fix overwrites the fields, so what the user
                // picks afterwards stays in place.
                localUtils.stopLocation();
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.e(errText);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        showLatLng(latLng);
    }

    /**
     * The text is longitude first: a LatLng of (39.9, 116.4) is shown as "116.4,39.9", and that
     * text becomes the "latlng" extra.
     */
    private void showLatLng(LatLng latLng) {
        tvLt.setText(latLng.longitude + "," + latLng.latitude);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showLatLng(marker.getPosition());
        etAddress.setText(marker.getSnippet());
        // Returning false leaves the map's own marker-click handling in place after the fields are
        // filled.
        return false;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only rCode 1000 with a reply that matches the current query changes the results; every
        // other case shows a toast or is dropped.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    if (poiItems.size() > 0) {
                        // Clearing the map removes the earlier markers, so only the current page's
                        // POIs are drawn, while the list keeps earlier pages.
                        aMap.clear();

                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                        showSuggestCity(poiItems);
                    } else {
                        ToastUtils.showShortSafe("暂无数据");
                    }
                }
            } else {
                ToastUtils.showShortSafe("暂无数据");
            }
        } else {
            ToastUtils.showShortSafe("暂无数据");
            LogUtils.e("" + rCode);
        }

        // Both indicators are stopped on every path, so a failed or empty search does not leave
        // the list spinning.
        refrensh.finishRefresh();
        refrensh.finishLoadMore();
        selAddressAdapter.notifyDataSetChanged();
    }

    private SelAddressAdapter selAddressAdapter;

    /**
     * 显示搜索到的poi列表
     */
    private void showSuggestCity(List<PoiItem> cities) {
        // The list is shown again here after being hidden by a pick, and new items are appended so
        // loaded pages build up.
        refrensh.setVisibility(View.VISIBLE);
        selAddressAdapter.addData(cities);
        selAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
        // Clearing the listener while paused stops location fixes from reaching the map until it
        // is activated again.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        // The location client is released along with the map, as this screen is its only user
        // here.
        localUtils.destroyLocation();
    }

}
