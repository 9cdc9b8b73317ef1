/*
 * Shows the current user's shop dashboard and routes taps from it to related screens. onCreate
 * binds the layout's views, pads the title bar for the status bar, then requests shop details
 * using the device coordinates and the user id as shop_id. When the request succeeds, setViewData
 * fills the name, image, description and amount texts from the response, and keeps the shop's pay
 * URL for the QR-code button. Every tap goes through one handler, which opens a detail screen for
 * that tile.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.customeview.titleview.ZQTitleView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.amap.LocalUtils;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.nearout.ShopInfoBean;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.me.DeclarationActivity;
import com.callalia.yuandiyoupin.core.ui.me.collect.CreatQrCodeActivity;
import com.callalia.yuandiyoupin.core.ui.shopcenter.order.OrderShopActivity;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCenterActivity extends BaseActivity {

    @BindView(R.id.title)
    ZQTitleView title;
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_dpsy)
    TextView tvDpsy;
    @BindView(R.id.ly_tx)
    LinearLayout lyTx;
    @BindView(R.id.rl_money_info)
    LinearLayout rlMoneyInfo;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_month_order_num)
    TextView tvMonthOrderNum;
    @BindView(R.id.tv_month_liulan)
    TextView tvMonthLiulan;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_shop_center)
    TextView tvShopCenter;
    @BindView(R.id.tv_goods_manager)
    TextView tvGoodsManager;
    @BindView(R.id.tv_ewm)
    TextView tvEwm;
    /**
     * Set only in setViewData, so it is null until the shop request succeeds; a tap on tv_ewm
     * passes whatever value it holds at that moment.
     */
    private String payUrl = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_center);
        // Must run before initViews and shopCenterInfo, because both of them, and setViewData
        // later, write to the @BindView fields, which are null until binding.
        ButterKnife.bind(this);
        initViews();
        initEvent();
        shopCenterInfo();
    }

    private void initViews(){
        StatusBarUtils.setStatusHeight(title);
    }

    private void initEvent(){

    }

    /**
     * All seventeen ids are routed here; civ_photo, tv_dpmc and tv_des reach no navigation (an
     * explicit break or the default branch), so tapping them does nothing.
     */
    @OnClick({R.id.civ_photo, R.id.rl_money_info, R.id.tv_dpmc,R.id.ly_month_liulan, R.id.ly_month_money,R.id.ly_month_order_num, R.id.tv_ewm,R.id.tv_month_liulan, R.id.tv_month_money, R.id.tv_month_order_num, R.id.tv_order
            , R.id.tv_des, R.id.tv_dpsy, R.id.tv_edzh, R.id.ly_tx, R.id.tv_shop_center, R.id.tv_goods_manager})
    public void onViewClicked(View view) {
        // MoneyDetailActivity gets an index by tile: 0 for rl_money_info and tv_dpsy, 1 for money,
        // 2 for order count, 3 for liulan; each ly_month_* row and its tv_month_* text share an
        // index so either tap opens the same view.
        switch (view.getId()) {
            case R.id.civ_photo:
                break;
            case R.id.ly_month_liulan:
                MoneyDetailActivity.start(this, 3);
                break;
            case R.id.ly_month_money:
                MoneyDetailActivity.start(this, 1);
                break;
            case R.id.tv_ewm:
                CreatQrCodeActivity.start(mContext,payUrl);
                break;
            case R.id.ly_month_order_num:
                MoneyDetailActivity.start(this, 2);
                break;
            case R.id.tv_edzh:
                toActivity(ConversionActivity.class);
                break;
            case R.id.ly_tx:
                // Passes 2 and the text currently shown in tvDpsy, which setViewData fills with
                // the shop's shop_money.
                ApplyMoneyActivity.start(mContext,2,TextViewUtils.getText(tvDpsy));
                break;
            case R.id.rl_money_info:
                MoneyDetailActivity.start(this, 0);
                break;
            case R.id.tv_month_liulan:
                MoneyDetailActivity.start(this, 3);
                break;
            case R.id.tv_month_money:
                MoneyDetailActivity.start(this, 1);
                break;
            case R.id.tv_month_order_num:
                MoneyDetailActivity.start(this, 2);
                break;
            case R.id.tv_dpsy:
                MoneyDetailActivity.start(this, 0);
                break;
            case R.id.tv_order:
                toActivity(OrderShopActivity.class);
                break;
            case R.id.tv_goods_manager:
                // Passes the logged-in user's id with the fixed string "1".
                DeclarationActivity.start(mContext, UserInfo.getInstance().getUserId(), "1");
                break;
            case R.id.tv_shop_center:
                toActivity(ShopCenterInfoActivity.class);
                break;
            default:
                break;
        }
    }

    //获取商店中心信息
    private void shopCenterInfo() {
        // Initial capacity 10 leaves room for the three entries without resizing.
        Map<String, String> map = new HashMap<>(10);
        // Index 0 of LocalUtils.latLng is sent as latitude and index 1 as longitude, each read at
        // call time and turned into a string.
        map.put("latitude", String.valueOf(LocalUtils.latLng[0]));
        map.put("longitude", String.valueOf(LocalUtils.latLng[1]));
        // The logged-in user's id is sent as the shop id.
        map.put("shop_id", String.valueOf(UserInfo.getInstance().getUserId()));
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which setViewData needs because it writes to views; the subscription is handed to the
        // base activity's addSubscription.
        this.addSubscription(ShopoutServer.Builder.getServer().shopDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ShopInfoBean>(mContext) {
                    @Override
                    public void handleSuccess(ShopInfoBean bean) {
                        // Only the success path is handled here; anything else is left to
                        // BaseObjSubscriber.
                        setViewData(bean);
                    }
                }));
    }

    /**
     * Every value comes from bean.getShop(); the month tiles do not follow their ids:
     * tvMonthLiulan shows tx_money, tvMonthMoney shows money and tvMonthOrderNum shows money_wait.
     */
    private void setViewData(ShopInfoBean bean){
        tvDpmc.setText(bean.getShop().getShop_name());
        ImageLoadUtils.loadImage(civPhoto,bean.getShop().getThumb());
        tvDpsy.setText(bean.getShop().getShop_money());
        tvDes.setText(bean.getShop().getDescription());
        tvMonthLiulan.setText(bean.getShop().getTx_money());
        tvMonthMoney.setText(bean.getShop().getMoney());
        tvMonthOrderNum.setText(bean.getShop().getMoney_wait());
        // Stored for the tv_ewm tap, which hands it to CreatQrCodeActivity.
        payUrl = bean.getShop().getPay_url();
    }
}
