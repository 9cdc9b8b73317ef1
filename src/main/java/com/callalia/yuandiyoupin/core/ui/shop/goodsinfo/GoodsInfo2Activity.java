/*
 * Hosts a goods page: three tabbed fragments for one goods id from the launching intent, plus
 * buttons to add to the cart, buy now or dial the shop. onCreate binds views, builds the pager and
 * then loads the goods detail. The cart, buy and call buttons get their click handler only once
 * that detail arrives, so onClick can rely on goodsDetails. A spec is either already stored in
 * guigeid or picked through GoodsGuiGeDialog, whose callback stores it and may go straight to
 * addCar or goodsBuy. Both send a one-item JSON array holding the goods id, quantity nums and spec
 * id.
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

import com.example.http.utils.LogUtils;
import com.gxz.PagerSlidingTabStrip;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldbean.shop.CartBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsDetailResultBean;
import com.callalia.yuandiyoupin.core.ui.buy.PlaceOrderActivity;
import com.callalia.yuandiyoupin.core.ui.shop.GoodsGuiGeDialog;
import com.callalia.yuandiyoupin.core.ui.shop.Listener;
import com.callalia.yuandiyoupin.core.ui.shop.ShopCarActivity;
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
import rx.schedulers.Schedulers;

public class GoodsInfo2Activity extends BaseActivity implements View.OnClickListener, GoodsInfoFragment.Listenerf {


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
    @BindView(R.id.tv_add_shop_car)
    TextView tvAddShopCar;
    @BindView(R.id.tv_buy_goods)
    TextView tvBuyGoods;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;


    private GoodsGuiGeDialog goodsGuiGeDialog;

    private String goodsId;
    /**
     * Null until loadDetails succeeds; sendContent checks for that, and onClick relies on its
     * listeners being attached only after this is set.
     */
    private GoodsDetailResultBean goodsDetails;
    private String guige = null;//规格名称
    private String guigeid = null;//规格ID
    /**
     * Quantity sent as goods_num; starts at 1 and is replaced when sendContent receives show_type
     * "1".
     */
    private int nums = 1;
    /**
     * Must be set through setListener before the dialog reports a choice, since each dialog
     * callback calls it first.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private List<Fragment> fragmentList = new ArrayList<>();//fragment
    /**
     * Taken from the detail response; passed to the spec dialog and on to PlaceOrderActivity.
     */
    private String goods_kind = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info2);
        ButterKnife.bind(this);

        initViews();
        loadDetails();
    }

    private void initViews() {
        StatusBarUtils.setStatusHeight(lyTop);
        goodsGuiGeDialog = new GoodsGuiGeDialog(this);
        goodsId = getIntent().getStringExtra("goodsId");
        LogUtils.e(goodsId);

        fragmentList.add(GoodsInfoFragment.newInstance(goodsId));
        fragmentList.add(GoodsDetailFragment.newInstance(goodsId));
        fragmentList.add(GoodsEvaluateFragment.newInstance(goodsId));

        listContent.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(),
                fragmentList, new String[]{"商品", "详情", "评价"}));
        // With three pages, a limit of 3 keeps every fragment's view alive when switching tabs.
        listContent.setOffscreenPageLimit(3);
        pstsTabs.setViewPager(listContent);
        // guiCallBack is a field initialiser, so it already exists when onCreate reaches this
        // line.
        goodsGuiGeDialog.setCallBack(guiCallBack);
    }

    private GoodsGuiGeDialog.CallBack guiCallBack = new GoodsGuiGeDialog.CallBack() {

        @Override
        public void onPrice(String jiage) {

        }

        @Override
        public void onSel(String specId,String specName) {
            // Only records the spec; nothing is sent until a cart or buy action.
            listener.listener(specName);
            guige = specName;
            guigeid = specId;
        }

        @Override
        public void onBuy(String specId,String specName) {
            listener.listener(specName);
            guige = specName;
            guigeid = specId;

            // When isLogin is false no purchase request is made, but the chosen spec stays in
            // guige and guigeid.
            if (isLogin()) {
                goodsBuy(specId);
            }
        }

        @Override
        public void onAddCar(String specId, String specName) {
            listener.listener(specName);
            GoodsInfo2Activity.this.guige = specName;
            guigeid = specId;
            if (isLogin()) {
                addCar(specId);
            }
        }


    };

    //立即购买
    private void goodsBuy(String guige_id) {
        // With nums 2 this builds
        // [{"goods_id":id,"cart_id":"","goods_num":"2","goods_spec_id":spec}]; goods_num is sent
        // as text.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("cart_id", "");
            jsonObject.put("goods_num", "" + nums);
            jsonObject.put("goods_spec_id", guige_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonArray.put(jsonObject);
        // The array is sent as its JSON text to getBuyInfo; the order screen opens only after that
        // succeeds.
        orderBuy("" + jsonArray);
    }

    //加入购物车
    private void addCar(String guige_id) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("cart_id", "");
            jsonObject.put("goods_num", "" + nums);
            jsonObject.put("goods_spec_id", guige_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonArray.put(jsonObject);


        // Sends the same one-item array with the action "add" to the cart endpoint.
        addSubscription(OrderInServer.Builder.getServer().
                makeCart("" + jsonArray, "add")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<CartBean>() {

                    @Override
                    public void handleSuccess(CartBean cartBean) {
                        // Clearing guigeid makes TextUtils.isEmpty true again, so the next cart or
                        // buy tap on goods with specs reopens the dialog.
                        guige = "";
                        guigeid = "";
                        ToastUtils.showShortSafe("加入成功");
                    }
                }));


    }


    @OnClick({R.id.iv_back2, R.id.iv_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_shop_car:
                toActivity(ShopCarActivity.class);
                break;
        }


    }

    private void loadDetails() {
        addSubscription(GoodsoutServer.Builder.getServer()
                .detail(goodsId, "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<GoodsDetailResultBean>() {
                    @Override
                    public void handSuccessResult(BaseObjResult<GoodsDetailResultBean> result) {
                        super.handSuccessResult(result);
                    }

                    @Override
                    public void handleSuccess(GoodsDetailResultBean goodsDetailResultBean) {
                        goodsDetails = goodsDetailResultBean;
                        goodsGuiGeDialog.setGuigeList(goodsDetails, goodsId);
                        // The handlers are attached only here, so cart, buy and call taps cannot
                        // reach onClick before goodsDetails is set.
                        tvAddShopCar.setOnClickListener(GoodsInfo2Activity.this);
                        tvBuyGoods.setOnClickListener(GoodsInfo2Activity.this);
                        ivKefu.setOnClickListener(GoodsInfo2Activity.this);

                        goods_kind = goodsDetailResultBean.getGoods_kind();

                    }
                }));
    }

    //立即购买
    private void orderBuy(String buy_json) {
        addSubscription(OrderOutServer.Builder.getServer()
                .getBuyInfo(buy_json, "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<BuyInfoResultBean>() {

                    @Override
                    public void handleSuccess(BuyInfoResultBean buyInfoResultBean) {
                        guige = "";
                        guigeid = "";
                        // Forwards the exact JSON text sent to getBuyInfo, together with
                        // goods_kind, to PlaceOrderActivity.
                        PlaceOrderActivity.start(mContext, buyInfoResultBean, buy_json, goods_kind,"");
                    }
                }));
    }

    public static void start(Context context, String goodsId) {
        Intent starter = new Intent(context, GoodsInfo2Activity.class);
        starter.putExtra("goodsId", goodsId);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_shop_car:
                // Goods without specs skip the dialog and send guigeid as it stands; if it is
                // null, JSONObject.put leaves goods_spec_id out of the item.
                if (goodsDetails.getSpec_list().size() <= 0) {
                    if (isLogin()) {
                        addCar(guigeid);
                    }
                } else {
                    // Goods with specs but no spec chosen open the dialog instead of sending; its
                    // callbacks then store the spec and may send.
                    if (TextUtils.isEmpty(guigeid)) {
                        goodsGuiGeDialog.shows("2", goods_kind);
                    } else {
                        if (isLogin()) {
                            addCar(guigeid);
                        }
                    }
                }

                break;
            case R.id.tv_buy_goods:
                if (goodsDetails.getSpec_list().size() <= 0) {
                    if (isLogin()) {
                        // With no specs the buy request carries an empty spec id rather than
                        // guigeid.
                        goodsBuy("");
                    }
                } else {
                    if (TextUtils.isEmpty(guigeid)) {
                        goodsGuiGeDialog.shows("1", goods_kind);
                    } else {
                        if (isLogin()) {
                            goodsBuy(guigeid);
                        }
                    }
                }

                break;

            case R.id.iv_kefu:
                // Concatenating with "" turns whatever getPhone returns into a String for dial.
                RxDeviceTool.dial(mContext, "" + goodsDetails.getShop().getPhone());
                break;
        }

    }

    @Override
    public void sendContent(String show_type, int count) {

        // A count of 3 here makes the next cart or buy request send goods_num "3"; no dialog is
        // opened.
        if (show_type.equals("1")) {
            nums = count;
            return;
        }

        if (goodsDetails == null) return; // this screen's detail has not answered yet
        if (goodsDetails.getSpec_list().size() <= 0) {
            ToastUtils.showLongSafe("该商品没有规格");
            return;
        }
        // Any other show_type opens the spec dialog, and only when the detail has loaded and lists
        // specs.
        goodsGuiGeDialog.shows("0", goods_kind);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        GuiGeMapMethod.clearGuiGeMap(this);
        GuiGeNameMap.clearGuiGeName(this);
    }
}
