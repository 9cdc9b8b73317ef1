/*
 * Shows one shop on a 2D map and lets the user pass its coordinates to an external navigation app.
 * A caller launches it through start, which puts latitude, longitude, name and address into the
 * Intent as strings. onCreate binds the views, then initViews reads those extras, configures the
 * map, drops a marker and centres the camera, and initEvent wires the marker listener and the app
 * picker. Tapping either navigation view opens the picker, and its choice hands the parsed lat and
 * lng to MapUtils. Each activity lifecycle callback is forwarded to the map view.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.callalia.customeview.zqdialog.bottomview.ZQAlertBottomView;
import com.callalia.customeview.zqdialog.impl.OnItemClickListener;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.utils.MapUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopMapActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    @BindView(R.id.mapview)
    MapView map;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_daohang)
    ImageView ivDaohang;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_daohang)
    TextView tvDaohang;

    /**
     * Null until initViews takes it from the bound MapView, so nothing may use it before that.
     */
    protected AMap aMap;
    private ZQAlertBottomView<String> selMap;
    protected UiSettings mUiSettings;
    private String shopName = null;
    private String address = null;
    /**
     * These start at 0.0 and are replaced in initViews; the picker listener reads the fields at
     * click time, so it gets the parsed coordinates.
     */
    private double lat = 0.0;
    private double lng = 0.0;

    /**
     * All four values travel as String extras, and lat and lng must be decimal text such as
     * "31.23" because initViews parses them with Double.parseDouble, which throws on null or
     * non-numeric text.
     */
    public static void start(Context context, String lat,String lng,String shopName,String address){
        Intent intent = new Intent(context,ShopMapActivity.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("shopName",shopName);
        intent.putExtra("address",address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        // Binding must come before map.onCreate and initViews, because map and the text views stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        setTitle("商家地址");

        // The MapView needs onCreate with the saved state before getMap is called in initViews.
        map.onCreate(savedInstanceState);
        // initViews must run first, since initEvent uses aMap and selMap, which are created there.
        initViews();
        initEvent();
    }

    private void initViews() {

        shopName = getIntent().getStringExtra("shopName");
        address = getIntent().getStringExtra("address");

        tvShopName.setText(shopName);
        tvAddress.setText(address);

        aMap = map.getMap();
        aMap.setMyLocationEnabled(false);

        //自定义蓝点样式
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);

        // The zoom is set first; the later changeLatLng only moves the centre, so level 18 is
        // kept.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));

        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);//是否显示定位按钮，true为显示，false为不显示
        mUiSettings.setScaleControlsEnabled(true);//控制比例尺控件是否显示，true为显示，false为隐藏
        mUiSettings.setCompassEnabled(true);//指南针
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);

        // Throws if the extra is missing or not a number, so every caller of start must pass valid
        // coordinate strings.
        lat = Double.parseDouble(getIntent().getStringExtra("lat"));
        lng = Double.parseDouble(getIntent().getStringExtra("lng"));

        LatLng center = new LatLng(lat,lng);
        addMark(center);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(center));

        // The picker shows the three app labels in this order, and the listener in initEvent
        // matches on the same text.
        selMap = new ZQAlertBottomView<>(mContext);
        List<String> listsex = new ArrayList<>(3);
        listsex.add("百度地图");
        listsex.add("高德地图");
        listsex.add("腾讯地图");
        selMap.setItemsText(listsex);

    }


    private void initEvent(){
        aMap.setOnMarkerClickListener(this);
        selMap.setItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int position) {

                // Choice is by label text, not position, so these strings must equal the ones
                // added in initViews; a label that matches none of them does nothing.
                if("百度地图".equals(data)){
                    MapUtils.openBaiDuMap(mContext,lat,lng);
                }else if("高德地图".equals(data)){
                    MapUtils.openGdMap(mContext,lat,lng);
                }else if("腾讯地图".equals(data)){
                    MapUtils.openTxMap(mContext,lat,lng);
                }

            }
        });
    }


    /**
     * MapView holds its own rendering state, so each activity lifecycle step is passed on to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();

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
    }


    // 往地图上添加一个Marker
    private void addMark(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // The title puts the raw numbers together with no separator, e.g. latitude 31.2 and
        // longitude 121.4 give "位置：lat: 31.2lng: 121.4".
        markerOptions.title("位置：lat: " + latLng.latitude + "lng: " + latLng.longitude);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.weizhimap));

        // 将Marker添加到地图上
        aMap.addMarker(markerOptions);

    }

    private void showLatLng(LatLng latLng) {
        ToastUtils.showShortSafe("位置：lat: " + latLng.latitude + "lng: " + latLng.longitude);
    }


    /**
     * Both the icon and the text open the same map-app picker.
     */
    @OnClick({R.id.iv_daohang, R.id.tv_daohang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_daohang:
            case R.id.tv_daohang:
                selMap.show();
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the tap, so the map's default marker handling still
        // runs.
        return false;
    }
}
