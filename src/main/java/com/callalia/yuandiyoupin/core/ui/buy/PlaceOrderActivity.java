/*
 * Shows the order confirmation screen. It reads the buy info, goods JSON, goods kind and group
 * order id passed by start, lists the goods under an address header, and keeps a running payable
 * total. onCreate must run initViews, initHeaderView, initData and initEvent in that order,
 * because the adapter and the click listeners need the header view and the dialogs built first; it
 * then fetches pick sites. The coupon and pick-site dialogs report choices through callbacks that
 * update shared string fields and call calculation to redraw the total. Submitting posts the order
 * and hands the result to PlacePayActivity.
 */
package com.callalia.yuandiyoupin.core.ui.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.callalia.yuandiyoupin.core.bean.orderin.MakeOrderBean;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.buy.PlaceOrderGroupAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.PicksiteBean;
import com.callalia.yuandiyoupin.core.ui.me.address.AddressActivity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.MyCouponDialog;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.PicksiteDialog;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaceOrderActivity extends BaseActivity {
    @BindView(R.id.list_order)
    RecyclerView listOrder;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;

    @BindView(R.id.tv_yhq_name)
    TextView tvYhqName;
    @BindView(R.id.tv_manjian_name)
    TextView tvManjianName;
    @BindView(R.id.ly_yhq)
    LinearLayout lyYhq;
    @BindView(R.id.ly_mj)
    LinearLayout lyMj;
    /**
     * Holds the address, goods, fees and coupon lists for the whole screen; makeOrder serializes
     * it back to the server.
     */
    private BuyInfoResultBean buyInfoResultBean;
    private View headerView;
    private HeaderViewHolder headerViewHolder;
    private PlaceOrderGroupAdapter placeOrderGroupAdapter;
    private String goods_kind = null;
    private String goodsJson = "";

    @BindView(R.id.tv_zt)
    LinearLayout tvZt;
    @BindView(R.id.tv_picksite)
    TextView tvPicksite;
    /**
     * Result of the pick-site request; taps on tvPicksite are ignored until it arrives.
     */
    private PicksiteBean beans = null;
    private PicksiteDialog picksiteDialog = null;
    private MyCouponDialog dialog = null;
    /**
     * Chosen coupon id, sent as coupon_id; it stays empty when no coupon is picked.
     */
    private String yhqid = "";
    private String zitiId = "0";  //sel_ziti
    private String yhqname = "";
    private String mjId = "";
    /**
     * Total after the automatic discount, set in initData and used as the fixed base that
     * calculation subtracts from; it is stored as text and parsed with Double.parseDouble.
     */
    private String mjMoney = "";
    private String hotId = "";
    /**
     * yhqMoney holds the coupon value and ztMoney holds the express fee waived by pickup; both
     * start at "0" because calculation parses them as numbers.
     */
    private String yhqMoney = "0";
    private String ztMoney = "0";

    private String groupOrderId = null;

    /**
     * The keys written here ("data", "s", "goods_kind", "group_order_id") must match those read in
     * onCreate; buyInfoResultBean travels as a Serializable extra.
     */
    public static void start(Context context, BuyInfoResultBean buyInfoResultBean, String goodsJson, String goods_kind, String group_order_id) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra("data", buyInfoResultBean);
        intent.putExtra("s", goodsJson);
        intent.putExtra("goods_kind", goods_kind);
        intent.putExtra("group_order_id", group_order_id);


        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);

        buyInfoResultBean = (BuyInfoResultBean) getSerializableExtra("data");
        goodsJson = getIntent().getStringExtra("s");
        goods_kind = getIntent().getStringExtra("goods_kind");
        groupOrderId = getIntent().getStringExtra("group_order_id");

        initViews();
        initHeaderView();
        initData();
        initEvent();

        // Pick sites depend on the delivery address, so they are requested with the address id
        // carried in the initial buy info.
        loadData(buyInfoResultBean.getAddress().getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning screen that sets a "finish" extra closes this one, whatever the request
        // code.
        if (null != data) {
            if (data.hasExtra("finish")) {
                finish();
            }
        }

        // Results with request code 3 carry an "address" extra; it replaces the bean's address and
        // the header is redrawn.
        if (requestCode == 3) {
            if (data != null) {
                buyInfoResultBean.setAddress((AddressBean) data.getSerializableExtra("address"));
                setAddressView();
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // A missing address, or one with an empty id (shown as "select address"), blocks
        // submission.
        if (buyInfoResultBean.getAddress() == null || TextUtils.isEmpty(buyInfoResultBean.getAddress().getId())) {
            ToastUtils.showShortSafe("请选择地址！");
        } else {
            makeOrder();
        }
    }

    private void initViews() {
        setTitle("确认订单");
        listOrder.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initHeaderView() {
        // Inflated without a parent, because it is handed to the adapter as a header rather than
        // placed in a layout.
        headerView = getLayoutInflater().inflate(R.layout.item_list_header_place_order, null);
        headerViewHolder = new HeaderViewHolder(headerView);
    }

    private void initData() {
        picksiteDialog = new PicksiteDialog(this);
        dialog = new MyCouponDialog(this);

        placeOrderGroupAdapter = new PlaceOrderGroupAdapter();
        placeOrderGroupAdapter.addHeaderView(headerView);
        listOrder.setAdapter(placeOrderGroupAdapter);
        placeOrderGroupAdapter.addData(buyInfoResultBean.getGoods());

        setAddressView();

        // The express fee is shown as the server gave it, prefixed with the yuan sign; onziti
        // swaps it for ￥0 when a pickup site is chosen.
        tvYunfei.setText("￥" + buyInfoResultBean.getTotal_express_fee());


        dialog.setCnList(buyInfoResultBean.getCoupon_list());


        // With no automatic discount, the base is the plain total price; otherwise only the first
        // automatic discount is applied. Example: total "100" and discount "10" give mjMoney
        // "90.0", since a double concatenated to a string keeps its decimal.
        if (buyInfoResultBean.getCoupon_auto() == null) {
            mjMoney = buyInfoResultBean.getTotal_price();
            tvManjianName.setText("￥0");
        } else {
            mjMoney = "" + (Double.parseDouble(buyInfoResultBean.getTotal_price()) - Double.parseDouble(buyInfoResultBean.getCoupon_auto().get(0).getMoney()));
            mjId = buyInfoResultBean.getCoupon_auto().get(0).getId();
            tvManjianName.setText("￥" + buyInfoResultBean.getCoupon_auto().get(0).getMoney());
        }

        tvMoney.setText(mjMoney);

        if (buyInfoResultBean.getCoupon_list().size() <= 0) {
            tvYhqName.setText("无可用");
        } else {
            tvYhqName.setText("请选择");
        }
    }

    private void initEvent() {
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header opens the address screen; mContext is cast because that start
                // method takes an Activity.
                AddressActivity.start((Activity) mContext);
            }
        });
        picksiteDialog.setCallBack(callBack);
        dialog.setCallBack(guiCallBack);

        lyYhq.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Coupon picking is skipped when the coupon list is null or empty. It is blocked
                // with a toast when the first automatic discount has same_time "0", which marks it
                // as not stackable with a coupon.
                if (buyInfoResultBean.getCoupon_list() == null) {
                    return;
                }
                if (buyInfoResultBean.getCoupon_list().size() <= 0) {
                    return;
                }

                if (buyInfoResultBean.getCoupon_auto() != null) {
                    if (buyInfoResultBean.getCoupon_auto().get(0).getSame_time().equals("0")) {
                        ToastUtils.showLongSafe("优惠券和自动满减不可同时使用");
                        return;
                    }
                }


                dialog.show();


            }
        });
        tvPicksite.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // beans stays null until loadData succeeds, so the dialog opens only once pick
                // sites are known.
                if (beans == null) {
                    return;
                }
                picksiteDialog.show();

            }
        });
    }

    /**
     * Pick-site choice: an empty id means delivery, so the freight is shown again and ztMoney is
     * reset to "0". Any other id shows ￥0 freight and stores the fee in ztMoney, so calculation
     * deducts it.
     */
    private PicksiteDialog.CallBack callBack = new PicksiteDialog.CallBack() {
        @Override
        public void onziti(String id, String name) {

            zitiId = id;
            tvPicksite.setText(name);
            if (TextUtils.isEmpty(id)) {
                ztMoney = "0";
                tvYunfei.setText("￥" + buyInfoResultBean.getTotal_express_fee());
                calculation(yhqMoney, ztMoney);//分别是优惠券 和直提费用
            } else {
                tvYunfei.setText("￥0");
                ztMoney = buyInfoResultBean.getTotal_express_fee();
                calculation(yhqMoney, ztMoney);//分别是优惠券 和直提费用
            }


        }
    };

    private MyCouponDialog.CallBack guiCallBack = new MyCouponDialog.CallBack() {
        @Override
        public void onSel(String id, String name) {
            // Coupon choice: an empty id resets the coupon value to "0" before the total is
            // recomputed.
            yhqid = id;
            yhqname = name;
            tvYhqName.setText(yhqname);
            if (!TextUtils.isEmpty(yhqid)) {
                // Scans the whole list, so the last coupon with a matching id sets yhqMoney; if
                // none matches, yhqMoney keeps its previous value.
                for (int i = 0; i < buyInfoResultBean.getCoupon_list().size(); i++) {
                    if (yhqid.equals(buyInfoResultBean.getCoupon_list().get(i).getId())) {
                        yhqMoney = buyInfoResultBean.getCoupon_list().get(i).getMoney();
                    }
                }
            } else {
                yhqMoney = "0";
            }

            calculation(yhqMoney, ztMoney);//分别是优惠券 和直提费用

        }
    };

    /**
     * 设置地址显示
     */
    private void setAddressView() {
        // A null address, or one with an empty id, shows the select-address prompt and hides the
        // details; otherwise the details are filled in.
        AddressBean addressBean = buyInfoResultBean.getAddress();
        if (addressBean == null) {
            headerViewHolder.lyAddressInfo.setVisibility(View.GONE);
            headerViewHolder.tvSelAddress.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(addressBean.getId())) {
                headerViewHolder.lyAddressInfo.setVisibility(View.GONE);
                headerViewHolder.tvSelAddress.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.lyAddressInfo.setVisibility(View.VISIBLE);
                headerViewHolder.tvSelAddress.setVisibility(View.GONE);

                headerViewHolder.tvName.setText(addressBean.getConsignee());
                headerViewHolder.tvPhone.setText(addressBean.getPhone());
                headerViewHolder.tvAddress.setText(addressBean.getAddress());

                // Only is_default "1" shows the default tag; INVISIBLE keeps its space so the row
                // layout does not shift.
                headerViewHolder.tvDefault.setVisibility("1".equals(addressBean.getIs_default()) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * The fields are package-visible so the generated HeaderViewHolder binding can assign them.
     */
    class HeaderViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_sel_address)
        TextView tvSelAddress;
        @BindView(R.id.ly_address_info)
        LinearLayout lyAddressInfo;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Recomputes the payable amount from mjMoney each time, so repeated calls never deduct twice.
     * Example: mjMoney "90.0", coupon "5" and pickup fee "8" give 77.0, shown as "77.0". Text that
     * is not a number throws NumberFormatException.
     */
    private void calculation(String yhq, String zt) {
        double money = Double.parseDouble(mjMoney) - Double.parseDouble(yhq) - Double.parseDouble(zt);

        tvMoney.setText("" + money);


    }


    /**
     * 创建订单
     */
    private void makeOrder() {
        // The server receives the address id, the whole buyInfoResultBean as JSON with the chosen
        // coupon (coupon_id, "" for none) and pickup site (sel_ziti, "0" or "" for delivery),
        // goods_kind and groupOrderId, which is null when no extra was given. On success the pay
        // screen opens and this screen finishes.
        JsonObject jsonData = new Gson().toJsonTree(buyInfoResultBean).getAsJsonObject();
        // addProperty replaces any member of the same name that the bean serialized.
        jsonData.addProperty("coupon_id", yhqid);
        jsonData.addProperty("sel_ziti", zitiId);
        addSubscription(OrderInServer.Builder.getServer()
                .makeOrder(buyInfoResultBean.getAddress().getId(), jsonData.toString(), goods_kind, groupOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<MakeOrderBean>() {
                    @Override
                    public void handleSuccess(MakeOrderBean makeOrderBean) {
                        // The pay screen gets the created order and the same goods_kind; finishing
                        // removes this screen from the back stack.
                        PlacePayActivity.start(mContext, makeOrderBean, goods_kind);
                        finish();
                    }
                }));
    }

    /**
     * 加载页面数据
     */
    private void loadData(String addressid) {
        // Pick sites are selected by goodsJson and the address id.
        addSubscription(OrderOutServer.Builder.getServer()
                .getPickSite(goodsJson, addressid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<PicksiteBean>() {
                    @Override
                    public void handleSuccess(PicksiteBean bean) {
                        beans = bean;
                        picksiteDialog.setCnList(beans.getPicksite());

                        if (bean.getPicksite() == null) {
                            tvZt.setVisibility(View.VISIBLE);
                        } else if (bean.getPicksite().size() <= 0) {
                            tvZt.setVisibility(View.VISIBLE);
                        }

                        // The pickup row is shown only when is_pick is 1 and hidden otherwise;
                        // this runs after the empty-list check, so it decides the final
                        // visibility.
                        if (beans.getIs_pick() == 1) {
                            tvZt.setVisibility(View.VISIBLE);
                        } else {
                            tvZt.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void handleFail(String error) {
                        // Failures are left to the base subscriber; no pickup state is updated, so
                        // beans keeps its earlier value.
                        super.handleFail(error);

                    }
                }));
    }


}
