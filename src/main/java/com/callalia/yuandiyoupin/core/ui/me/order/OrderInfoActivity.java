/*
 * Shows one order's details. onCreate reads the order id from the intent, binds the views, creates
 * the goods adapter, subscribes to RxBus events posted from the goods rows, wires the two action
 * buttons and then fetches the detail. A successful fetch fills the goods list and text views and
 * stores status, price and express_url, which the button handlers and the logistics event read
 * later. Order-level actions (cancel, delete, confirm receipt) post REFRENSH_ORDER with the
 * current status and then close the page. Per-goods receipt and the refresh event instead clear
 * the list and fetch again.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.orderin.MakeOrderBean;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.server.OrderOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.OrderInfoAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderInfoBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.buy.PlacePayActivity;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.DateUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：    订单详情
 */
public class OrderInfoActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; each id must exist in activity_order_info with a
     * matching view type, or binding fails.
     */
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.list_content)
    RecyclerView listContent;

    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * tv1 and tv2 are the two order action buttons; their labels, visibility and click behaviour
     * all follow status.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    /**
     * ly1 and ly2 are hidden for status "0" only; no other branch here changes their visibility.
     */
    @BindView(R.id.ly_1)
    LinearLayout ly1;
    @BindView(R.id.ly_2)
    LinearLayout ly2;

    /**
     * status stays null until the first detail load succeeds. Both button handlers switch on it,
     * so they do nothing before a successful load.
     */
    private String orderId = null;
    private String status = null;
    /**
     * price holds total_commodity_price from the last successful load and goes unchanged to the
     * payment page; express_url is the page opened after a tracking number is copied.
     */
    private String price = null;
    private String express_url=null;


    /**
     * The extra key must match the one onCreate reads; otherwise orderId is null and every request
     * here is sent with a null id.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Binding comes first because initViews and initEvent use the bound views.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("order_id");

        initViews();// 初始化
        // initData must run before loadOrderInfo, because the load's success handler appends to
        // the adapter that initData creates.
        initData();// 数据初始化
        initEvent();//订单交互初始化
        loadOrderInfo();// 加载
    }

    private OrderInfoAdapter adapter = null;

    private void initViews() {
        setTitle("订单详情");

        listContent.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Sets the goods adapter and subscribes to five RxBus events. Each event is observed on the
     * main thread, so its handler may touch views and start activities.
     */
    private void initData() {
        adapter = new OrderInfoAdapter();
        listContent.setAdapter(adapter);

        /**
         * 刷新列表 type=6
         */
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.REFRENSH_ORDER_INFO, Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        LogUtils.e("刷新订单详情");
                        // The list is cleared before reloading because handleSuccess appends with
                        // addData; without the clear every goods row would appear twice.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        loadOrderInfo();
                    }
                }));

        /**
         * 点击去评价 type=7
         */
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.TO_EVALUATE, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String goodsId) {
                        LogUtils.e("去评价" + goodsId);

                        // Passes the tapped goods id together with this page's orderId.
                        OrderCommentActivity.start(mContext, goodsId, orderId);
                    }
                }));

        /**
         * 点击确认收货 type=10
         */
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.CONFIRM_RECEIPT, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String goodsId) {
                        LogUtils.e("确认收货" + goodsId);
                        // Per-goods receipt; on success the page reloads instead of closing.
                        goodsConfirmShipping(goodsId.toString());
                    }
                }));


        /**
         * 点击复制物流信息 type=9
         */
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.VIEW_LOGISTICS, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String trackingNumber) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(trackingNumber);
                        ToastUtils.showLongSafe("物流编号已复制");
                        // The Handler is created on the main thread, so the Runnable runs there.
                        // The 1500 ms delay lets the toast show before the logistics page opens
                        // with the url from the last load.
                        Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WebToolsActivity.startWebActivity(mContext,"物流信息",express_url);
                            }
                        },1500);
                    }
                }));


        /**
         * 点击申请售后 type=8
         */
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.AFTER_SALE, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String orderGoodsId) {
                        LogUtils.e("申请售后" + orderGoodsId);

                        AfterSaleActivity.start(mContext, orderGoodsId);
                    }
                }));
    }

    /**
     * Both buttons handle taps in onNoDoubleClick of PerfectClickListener; a status with no case
     * does nothing.
     */
    private void initEvent() {
        // 订单按钮1
        tv1.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (status == null) return;
                // tv1: "0" cancels, "3" and "4" delete, matching the labels set in handleSuccess.
                switch (status) {
                    case "0":
                        /**
                         * 取消订单
                         *
                         */
                        cancelOrder();
                        break;
                    case "3":
                        /**
                         * 删除订单
                         */
                        deleteOrder();
                        break;
                    case "4":
                        /**
                         * 删除订单
                         */
                        deleteOrder();
                        break;
                }
            }
        });

        // 订单按钮2
        tv2.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (status == null) return;
                // tv2: "2" confirms receipt of the whole order, "0" opens payment.
                switch (status) {
                    case "2":
                        /**
                         * 确认收货
                         */
                        confirmShipping();
                        break;
                    case "0":
                        /**
                         * 去付款
                         */
                        MakeOrderBean orderBean = new MakeOrderBean();
                        orderBean.setOrder_id(orderId);
                        orderBean.setTotal_commodity_price(price);

                        PlacePayActivity.start(mContext, orderBean, "0");
                        break;
                }
            }
        });
    }

    /**
     * Requests the order detail on the io scheduler and handles the result on the main thread.
     * Success appends the goods and rewrites status, buttons and all text fields. Failure only
     * refreshes the list and leaves earlier values in place.
     */
    private void loadOrderInfo() {
        addSubscription(OrderOutServer.Builder.getServer().orderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<OrderInfoBean>() {

                    @Override
                    public void handleSuccess(OrderInfoBean data) {
                        adapter.addData(data.getGoods_list());
                        express_url=data.getExpress_url();
                        // The switch below and any later button tap read this field, so it is set
                        // before both.
                        status = data.getOrder().getOrder_status();
                        // An unlisted status leaves the status text and button labels from before.
                        // A reload may come with another status, so both buttons are shown first
                        // and each status hides its own again.
                        tv1.setVisibility(View.VISIBLE);
                        tv2.setVisibility(View.VISIBLE);
                        switch (status) {
                            case "0":
                                // 等待付款
                                tvOrderStatus.setText("等待付款");
                                tv1.setText("取消订单");
                                tv2.setText("去付款");
                                ly1.setVisibility(View.GONE);
                                ly2.setVisibility(View.GONE);
                                break;
                            case "1":
                                // 等待发货
                                tvOrderStatus.setText("等待发货");
                                tv1.setVisibility(View.GONE);
                                tv2.setVisibility(View.GONE);
                                break;
                            case "2":
                                // 卖家已发货
                                tvOrderStatus.setText("卖家已发货");
                                tv1.setVisibility(View.GONE);
                                tv2.setText("确认收货");
                                break;
                            case "-2":
                                // 部分商品已发货
                                tvOrderStatus.setText("部分商品已发货");
                                tv1.setVisibility(View.GONE);
                                tv2.setVisibility(View.GONE);
                                break;
                            case "-3":
                                // 部分商品已收货
                                tvOrderStatus.setText("部分商品已收货");
                                tv1.setVisibility(View.GONE);
                                tv2.setVisibility(View.GONE);
                                break;
                            case "3":
                                // 已完成
                                tvOrderStatus.setText("已完成");
                                tv1.setText("删除订单");
                                tv2.setVisibility(View.GONE);
                                break;
                            case "4":
                                // 已取消
                                tvOrderStatus.setText("已取消");
                                tv1.setText("删除订单");
                                tv2.setVisibility(View.GONE);
                                break;
                        }

                        tvOrderSn.setText(data.getOrder().getOrder_no());
                        tvOrderTime.setText(DateUtils.stampToStr(data.getOrder().getAdd_time()));
                        // A payment type other than these three leaves tvPayMethod's previous
                        // text.
                        if (data.getOrder().getPayment_type().equals("yepay")) {
                            tvPayMethod.setText("余额支付");
                        } else if (data.getOrder().getPayment_type().equals("wxpay")) {
                            tvPayMethod.setText("微信支付");
                        } else if (data.getOrder().getPayment_type().equals("alipay")) {
                            tvPayMethod.setText("支付宝支付");
                        }
                        tvPayTime.setText(DateUtils.stampToStr(data.getOrder().getPay_time()));
                        tvName.setText(data.getOrder().getConsignee());
                        tvPhone.setText(data.getOrder().getPhone());
                        tvAddress.setText("地址：" + data.getOrder().getAddress());

                        // 商品总价
                        double goodsTotal = Double.parseDouble(data.getOrder().getTotal_commodity_price()) - Double.parseDouble(data.getOrder().getTotal_express_fee());

                        tvTotalPrice.setText("￥" + doubleToString(goodsTotal));

                        // 運費
                        tvFreight.setText("+￥" + data.getOrder().getTotal_express_fee());


                        // 实付款
                        price = data.getOrder().getTotal_commodity_price();
                        tvPrice.setText(data.getOrder().getTotal_commodity_price());

                    }

                    @Override
                    public void handleFail(String error) {
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * The "0.00" pattern always gives two decimals: 100.5 becomes "100.50" and 3 becomes "3.00".
     * DecimalFormat rounds half-even by default, so 0.125 becomes "0.12".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    // 取消订单
    private void cancelOrder() {
        // Only success is handled here: the order list is told to refresh and this page closes.
        addSubscription(OrderInServer.Builder.getServer().cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {

                    @Override
                    public void handleSuccess(Object data) {
                        // status is parsed as an int, so "-2" posts -2; a non-numeric status would
                        // throw NumberFormatException.
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, Integer.valueOf(status));
                        ToastUtils.showShortSafe("取消成功！");
                        OrderInfoActivity.this.finish();
                    }
                }));
    }

    // 删除订单
    private void deleteOrder() {
        // Same flow as cancelOrder, using the delete request.
        addSubscription(OrderInServer.Builder.getServer().deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {

                    @Override
                    public void handleSuccess(Object data) {
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, Integer.valueOf(status));
                        ToastUtils.showShortSafe("删除成功！");
                        OrderInfoActivity.this.finish();
                    }
                }));
    }

    // 确认收货
    private void confirmShipping() {
        // Confirms receipt of the whole order, then notifies the list and closes like cancelOrder.
        addSubscription(OrderInServer.Builder.getServer().takeDelivery(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {

                    @Override
                    public void handleSuccess(Object data) {
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, Integer.valueOf(status));
                        ToastUtils.showShortSafe("确认成功！");
                        OrderInfoActivity.this.finish();
                    }
                }));
    }

    // 商品-确认收货
    private void goodsConfirmShipping(String id) {
        // Takes a goods id, not the order id. Unlike the order-level actions, success keeps the
        // page open and reloads it.
        addSubscription(OrderInServer.Builder.getServer().goodsTakeDelivery(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {

                    @Override
                    public void handleSuccess(Object data) {
                        RxBus.getDefault().post(RxCodeConstants.REFRENSH_ORDER, Integer.valueOf(status));
                        ToastUtils.showShortSafe("确认成功！");

                        // The clear prevents duplicated rows, as in the refresh event.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        loadOrderInfo();
                    }
                }));
    }
}
