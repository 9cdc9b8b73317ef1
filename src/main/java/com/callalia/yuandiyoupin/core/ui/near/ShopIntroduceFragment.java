/*
 * Shows the introduction tab for one shop: its phone, address and description, and whether the
 * user has favourited it. The shop id arrives in the arguments under "shop_id" through
 * newInstance. onActivityCreated reads it and then starts the detail request, whose result fills
 * the text views and caches the phone, coordinates and shop bean for the click handlers. A single
 * click method routes five views: dialing, opening the map, two entries that open BaoDanActivity,
 * and a favourite toggle whose state lives only in ivCollect's selected flag.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.amap.LocalUtils;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.nearout.ShopInfoBean;
import com.callalia.yuandiyoupin.core.http.server.FavoritesinServer;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商家简介
 */

public class ShopIntroduceFragment extends BaseFragment {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ly_call_phone)
    LinearLayout lyCallPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ly_wz)
    LinearLayout lyWz;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * This is set only in onActivityCreated, so the detail request and every click handler that
     * sends it depend on that callback having run.
     */
    private String shopId;
    private String lat = null;
    private String lng = null;
    /**
     * This stays null until setViewData runs, and toCall concatenates it into the tel: URI as it
     * is.
     */
    private String shopPhone;
    private boolean isLogin = false;
    private Unbinder unbinder;
    /**
     * Set from the loaded detail. address_layout clicks read it, so they do nothing until the
     * detail has loaded.
     */
    private ShopInfoBean.ShopBean shopInfoBean = null;

    @Override
    public int setContent() {
        return R.layout.fragment_shop_introduct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroy can release the bound fields and click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind throws if it is called a second time on the same Unbinder.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The key must match the one newInstance writes. getArguments only holds it when the
        // fragment was built through newInstance.
        shopId = getArguments().getString("shop_id");
        // Login state is read here, and again when btn_pay is tapped.
        isLogin = UserInfo.getInstance().isLogin();

        loadShopInfo();
    }

    private void loadShopInfo() {
        Map<String, String> param = new HashMap<>(10);
        // This is the same request and parameters as ShopDetailActivity.loadLbt, here used for the
        // shop fields rather than the images.
        param.put("latitude", String.valueOf(LocalUtils.latLng[0]));
        param.put("longitude", String.valueOf(LocalUtils.latLng[1]));
        param.put("shop_id", String.valueOf(shopId));
        addSubscription(ShopoutServer.Builder.getServer()
                .shopDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ShopInfoBean>(getActivity()) {
                    @Override
                    public void handleSuccess(ShopInfoBean bean) {

                        setViewData(bean);
                    }
                }));
    }

    /**
     * The coordinates are kept as the strings the server sent and are passed unchanged to
     * ShopMapActivity. The phone and address get a label prefix only for display, while shopPhone
     * keeps the bare number for dialing.
     */
    private void setViewData(ShopInfoBean bean) {
        shopInfoBean = bean.getShop();
        shopPhone = bean.getShop().getPhone();
        tvPhone.setText("电话：" + bean.getShop().getPhone());
        tvAddress.setText("地址：" + bean.getShop().getAddress());
        tvIntroduce.setText(bean.getShop().getDescription());
        lat = bean.getShop().getLatitude();
        lng = bean.getShop().getLongitude();

        // The selected state of this icon is the only record of the favourite status; the
        // ly_shop_sc branch reads it to decide between adding and deleting.
        ivCollect.setSelected(bean.isIs_favorite());
    }


    /**
     * The fragment reads the id from its arguments in onActivityCreated, not here, so the
     * arguments must be set before the fragment is attached.
     */
    public static ShopIntroduceFragment newInstance(String shop_id) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shop_id);
        ShopIntroduceFragment fragment = new ShopIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick({R.id.ly_call_phone, R.id.address_layout, R.id.btn_pay,R.id.ly_shop_sc,R.id.ly_shop_md})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
                if (shopInfoBean == null) {
                    return;
                }
                ShopMapActivity.start(mContext, lat, lng, shopInfoBean.getShop_name(), shopInfoBean.getAddress());
                break;
            case R.id.ly_call_phone:
                toCall();
                break;
            case R.id.btn_pay:
                // Login is read again on every tap, so a user who logged in after the tab loaded
                // passes this check.
                isLogin = UserInfo.getInstance().isLogin();
                if (!isLogin) {
                    new ZQShowView(getActivity())
                            .setText("请先登陆您的会员账号").show();
                    return;
                }
                // btn_pay and ly_shop_md open BaoDanActivity with the same arguments, but only
                // btn_pay checks login first.
                BaoDanActivity.start(mContext, shopId, "1");
                break;
            case R.id.ly_shop_sc:
                // For example, a selected icon leads to qxShop, and the icon is cleared once that
                // succeeds; an unselected icon leads to collectShop, and the icon is set once that
                // succeeds. The flag changes only on success, so a second tap before the reply
                // sends the same request again.
                if (ivCollect.isSelected()){
                    qxShop();
                }else {
                    collectShop();
                }
                break;
            case R.id.ly_shop_md:
                BaoDanActivity.start(mContext,shopId,"1");
                break;
        }
    }

    /**
     * Adding sends the shop id as "fav_id" with type "2". Deleting in qxShop sends it as "id" with
     * type "2" and source "2"; the two requests use different keys.
     */
    private void collectShop() {
        Map<String, String> param = new HashMap<>(5);
        param.put("fav_id", shopId);
        param.put("type", "2");
        addSubscription(FavoritesinServer.Builder.getServer()
                .addFavorites(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        ivCollect.setSelected(true);
                    }
                }));
    }
    private void qxShop(){
        Map<String, String> param = new HashMap<>(5);
        param.put("type", "2");
        param.put("id", shopId);
        param.put("source", "2");
        addSubscription(FavoritesinServer.Builder.getServer()
                .deleteFavorites(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        ivCollect.setSelected(false);
                    }
                }));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private void toCall() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + shopPhone));
        startActivity(intent);
    }
}
