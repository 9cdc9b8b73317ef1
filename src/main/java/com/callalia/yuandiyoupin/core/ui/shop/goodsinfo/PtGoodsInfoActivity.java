/*
 * Shows a group-buy goods page with three tabs (goods, detail, reviews) on one pager, and sends
 * every purchase action into one order request. loadDetails stores the goods detail, then enables
 * the bottom buttons and fills the spec dialog. Button clicks, GROUP_BUY bus events and the spec
 * dialog callbacks each choose a spec id, a buy type ("1" to buy, "0" from add-to-cart) and a
 * group_order_id. goodsBuy wraps these with nums into a one-item JSON array, and orderBuy fetches
 * buy info and opens PlaceOrderActivity. guigeid, nums and group_order_id are shared by all these
 * paths, and a successful order fetch clears the chosen spec.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsDetailResultBean;
import com.callalia.yuandiyoupin.core.ui.buy.PlaceOrderActivity;
import com.callalia.yuandiyoupin.core.ui.shop.GoodsGuiGeDialog;
import com.callalia.yuandiyoupin.core.ui.shop.Listener;
import com.callalia.yuandiyoupin.core.ui.shop.ShopCarActivity;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.GuiGeMapMethod;
import com.callalia.yuandiyoupin.utils.GuiGeNameMap;
import com.callalia.yuandiyoupin.utils.ItemTitlePagerAdapter;
import com.callalia.yuandiyoupin.utils.NoScrollViewPager;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxDeviceTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 拼团商品详情
 *
 */
public class PtGoodsInfoActivity extends BaseActivity implements View.OnClickListener, PtGoodsInfoFragment.Listenerf {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.psts_tabs)
    PagerSlidingTabStrip pstsTabs;
    @BindView(R.id.tv_title1)
    TextView tvTitle;
    @BindView(R.id.xianx)
    ImageView xianx;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.list_content)
    NoScrollViewPager listContent;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.ly_add_shop_car)
    LinearLayout lyAddShopCar;
    @BindView(R.id.ly_buy_goods)
    LinearLayout lyBuyGoods;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.tv_dd_price)
    TextView tvDdPrice;
    @BindView(R.id.tv_pt_price)
    TextView tvPtPrice;
    /**
     * Holds the chosen spec name. The dialog callbacks set it, and it is reset to "" after a
     * successful order fetch.
     */
    private String guige = null;
    //规格id
    private String guigeid = null;
    /**
     * The quantity sent as goods_num. It starts at 1 and is replaced by sendContent when show_type
     * is "1".
     */
    private int nums = 1;
    /**
     * Null until loadDetails succeeds. The bus handler and sendContent check for this, and the
     * bottom buttons get their listeners only once it is set.
     */
    private GoodsDetailResultBean goodsDetails;
    private String goodsId;
    private GoodsGuiGeDialog goodsGuiGeDialog;
    /**
     * Receives the spec name on every selection, purchase or cart add made in the spec dialog.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The fragment order must match the tab titles given to the adapter below.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Comes from the detail response and is passed to the dialog when it opens for buying. It is
     * null before the detail arrives.
     */
    private String goods_kind = null;
    //团id
    private String group_order_id = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Order matters here: the layout must exist before bind, bind before initViews touches
        // lyTop and the pager, and initViews sets goodsId before loadDetails sends it.
        setContentView(R.layout.activity_pt_goods_info);
        ButterKnife.bind(this);
        initViews();
        initEvent();
        loadDetails();
    }

    private void initViews() {
        StatusBarUtils.setStatusHeight(lyTop);
        goodsGuiGeDialog = new GoodsGuiGeDialog(this);
        // Read from the extra written by start(). It is null if the activity is started any other
        // way.
        goodsId = getIntent().getStringExtra("goodsId");
        //添加Fragment
        fragmentList.add(PtGoodsInfoFragment.newInstance(goodsId));
        fragmentList.add(GoodsDetailFragment.newInstance(goodsId));
        fragmentList.add(GoodsEvaluateFragment.newInstance(goodsId));
        listContent.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情", "评价"}));
        //缓存页数
        listContent.setOffscreenPageLimit(3);
        pstsTabs.setViewPager(listContent);

        goodsGuiGeDialog.setCallBack(guiCallBack);
    }

    private void initEvent() {
        // Each GROUP_BUY string is a group id to join. It follows the same spec rules as the buy
        // button, but keeps that id instead of "0".
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.GROUP_BUY, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String orderId) {
                        // The page's own detail may answer before this screen's; until it has, a
                        // join does nothing.
                        if (goodsDetails == null) return;
                        if (goodsDetails.getSpec_list().size() > 0) {
                            if (TextUtils.isEmpty(guigeid)) {
                                // With specs but none chosen, the dialog opens instead; the order
                                // continues from onBuy with the group to join.
                                group_order_id = orderId;
                                goodsGuiGeDialog.shows("1", goods_kind);
                            } else {
                                // Without a login nothing happens, and group_order_id keeps its
                                // previous value.
                                if (isLogin()) {
                                    group_order_id = orderId;
                                    goodsBuy(guigeid, "1");
                                }
                            }
                        } else {
                            if (isLogin()) {
                                group_order_id = orderId;
                                goodsBuy("", "1");
                            }
                        }
                    }
                })
        );
    }

    /*调用购买接口*/
    private void goodsBuy(String gui_ids, String buyType) {

        // Builds a one-element array. For example, goodsId "12", nums 2 and spec "5" give
        // [{"goods_id":"12","cart_id":"","goods_num":"2","goods_spec_id":"5"}]. Goods without
        // specs pass "".
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("cart_id", "");
            jsonObject.put("goods_num", nums + "");
            jsonObject.put("goods_spec_id", gui_ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        // Adding "" turns the array into its JSON text, which is sent as goods_ids and later
        // passed on to PlaceOrderActivity.
        orderBuy(jsonArray + "", buyType);
    }

    /**
     * Callers should open this screen through this method so the "goodsId" extra that initViews
     * reads is always set.
     */
    public static void start(Context context, String goodsId) {
        Intent starter = new Intent(context, PtGoodsInfoActivity.class);
        starter.putExtra("goodsId", goodsId);
        context.startActivity(starter);
    }

    @OnClick({R.id.iv_shop_car, R.id.iv_back2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_car:
                toActivity(ShopCarActivity.class);
                break;
            case R.id.iv_back2:
                finish();
                break;
        }
    }

    /*获取商品详情*/
    private void loadDetails() {
        // The buy, cart and service-phone buttons get their listeners only inside the success
        // handler. Until the detail arrives those clicks do nothing.
        addSubscription(GoodsoutServer.Builder.getServer()
                .detail(goodsId, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<GoodsDetailResultBean>() {
                    @Override
                    public void handleSuccess(GoodsDetailResultBean result) {

                        goodsDetails = result;
                        goodsGuiGeDialog.setGuigeList(goodsDetails, goodsId);
                        lyAddShopCar.setOnClickListener(PtGoodsInfoActivity.this);
                        lyBuyGoods.setOnClickListener(PtGoodsInfoActivity.this);
                        ivKefu.setOnClickListener(PtGoodsInfoActivity.this);
                        // Only the plain price is filled here. The group price view is not written
                        // in this class.
                        tvDdPrice.setText(result.getGoods().getPrice());
                        goods_kind = result.getGoods_kind();
                    }

                    @Override
                    public void handSuccessResult(BaseObjResult<GoodsDetailResultBean> result) {
                        // This override only defers to the base handler.
                        super.handSuccessResult(result);
                    }
                })
        );
    }

    /*获取购买接口*/
    private void orderBuy(String goods_ids, String buyType) {
        addSubscription(OrderOutServer.Builder.getServer()
                .getBuyInfo(goods_ids, buyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<BuyInfoResultBean>() {
                    @Override
                    public void handleSuccess(BuyInfoResultBean result) {

                        // The spec is cleared to "", which TextUtils.isEmpty treats as unset, so
                        // the next purchase opens the spec dialog again.
                        guige = "";
                        guigeid = "";
                        // goods_ids and buyType are the same values that were sent to the server,
                        // along with the current group id.
                        PlaceOrderActivity.start(mContext, result, goods_ids, buyType, group_order_id);
                    }
                })
        );
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_kefu:

                RxDeviceTool.dial(mContext, goodsDetails.getShop().getPhone() + "");

                break;
            case R.id.ly_add_shop_car:
                // The add-to-cart path. It sends buy type "0", and when no spec is chosen it opens
                // the dialog with "2" and "0" instead of goods_kind.
                if (goodsDetails.getSpec_list().size() > 0) {
                    if (TextUtils.isEmpty(guigeid)) {
                        goodsGuiGeDialog.shows("2", "0");
                    } else {
                        if (isLogin()) {
                            group_order_id = "0";
                            goodsBuy(guigeid, "0");
                        }
                    }
                } else {
                    if (isLogin()) {
                        group_order_id = "0";
                        goodsBuy("", "0");
                    }
                }

                break;
            case R.id.ly_buy_goods:
                // group_order_id is reset before the dialog opens, so a later onBuy starts a new
                // group rather than rejoining an earlier one.
                if (goodsDetails.getSpec_list().size() > 0) {
                    if (TextUtils.isEmpty(guigeid)) {
                        group_order_id = "0";
                        goodsGuiGeDialog.shows("1", goods_kind);
                    } else {
                        if (isLogin()) {
                            group_order_id = "0";
                            goodsBuy(guigeid, "1");
                        }
                    }
                } else {
                    if (isLogin()) {
                        group_order_id = "0";
                        goodsBuy("", "1");
                    }
                }


                break;
        }

    }

    @Override
    public void sendContent(String show_type, int count) {

        // "1" means count is the new quantity used by goodsBuy; any other value opens the spec dialog,
        // or toasts when the goods have no specs.
        if (show_type.equals("1")) {
            nums = count;
        } else {
            if (goodsDetails == null) return; // this screen's detail has not answered yet
            if (goodsDetails.getSpec_list().size() > 0) {
                goodsGuiGeDialog.shows("0", goods_kind);
            } else {
                ToastUtils.showLongSafe("该商品没有规格");
            }
        }
    }

    /**
     * onSel only records the spec. onBuy and onAddCar record it and then place the order right
     * away, each with its own buy type.
     */
    private GoodsGuiGeDialog.CallBack guiCallBack = new GoodsGuiGeDialog.CallBack() {

        @Override
        public void onSel(String guisId, String guiName) {
            // listener is called without a null check, so setListener must have run before the
            // dialog reports a selection.
            listener.listener(guiName);
            guige = guiName;
            guigeid = guisId;
        }

        @Override
        public void onBuy(String guisId, String guiName) {
            listener.listener(guiName);
            guige = guiName;
            guigeid = guisId;
            // group_order_id was set by whoever opened the dialog: "0" to start a group, or the
            // group to join.
            if (isLogin()) {
                goodsBuy(guigeid, "1");
            }
        }

        @Override
        public void onAddCar(String guisId, String guiName) {
            listener.listener(guiName);
            guige = guiName;
            guigeid = guisId;
            if (isLogin()) {
                // Cart adds never carry a group id, whatever the dialog was opened for.
                group_order_id = "0";
                goodsBuy(guigeid, "0");
            }
        }

        // Price updates from the dialog are ignored on this screen.
        @Override
        public void onPrice(String price) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passes this activity to both helpers so the spec ids and names gathered while choosing
        // specs are released with the screen.
        GuiGeMapMethod.clearGuiGeMap(this);

        GuiGeNameMap.clearGuiGeName(this);
    }
}
