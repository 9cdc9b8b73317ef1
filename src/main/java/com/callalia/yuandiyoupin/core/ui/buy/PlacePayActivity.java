/*
 * Lets the user pay for an order created by PlaceOrderActivity. It shows the order total, keeps
 * exactly one pay method selected with its pay code set, and on submit starts the base class flow
 * through payPre. loadPayInfo, overriding the base class, sends the order id, pay code, entered
 * password and goods kind to the server and passes the reply to toPay. A successful payment shows
 * a dialog whose OK button opens the order list.
 */
package com.callalia.yuandiyoupin.core.ui.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BasePayActivity;
import com.callalia.yuandiyoupin.core.bean.orderin.MakeOrderBean;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.oldbean.zz.AliPayResult;
import com.callalia.yuandiyoupin.core.ui.me.order.OrderActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付
 */
public class PlacePayActivity extends BasePayActivity {


    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    @BindView(R.id.btn_pt_pay)
    TextView btnPtPay;
    @BindView(R.id.btn_alipay)
    TextView btnAlipay;
    @BindView(R.id.btn_we_chat_pay)
    TextView btnWeChatPay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private MakeOrderBean makeOrderBean;

    private String goods_kind = null;

    public static void start(Context context, MakeOrderBean makeOrderBean, String goods_kind) {
        Intent intent = new Intent(context, PlacePayActivity.class);
        intent.putExtra("makeOrderBean", makeOrderBean);
        intent.putExtra("goods_kind", goods_kind);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_pay);
        // Binding must come before initViews, whose performClick calls rely on the click bindings
        // already being in place.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setTitle("确认支付");
        makeOrderBean = (MakeOrderBean) getSerializableExtra("makeOrderBean");
        goods_kind = getIntent().getStringExtra("goods_kind");


        tvPayMoney.setText(makeOrderBean.getTotal_commodity_price());


        // A zero total hides the external payment buttons and selects yepay; any other total
        // preselects alipay. Example: "0.00" parses to 0.0, so only btnPtPay stays visible.
        if (Double.parseDouble(makeOrderBean.getTotal_commodity_price()) == 0) {
            btnAlipay.setVisibility(View.GONE);
            btnWeChatPay.setVisibility(View.GONE);
            btnPtPay.performClick();
        } else {
            btnAlipay.performClick();
        }


    }

    @OnClick({R.id.btn_pt_pay, R.id.btn_alipay, R.id.btn_we_chat_pay})
    public void onViewClicked(View view) {
        // All three buttons are cleared first, so exactly one method is ever marked selected.
        btnAlipay.setSelected(false);
        btnPtPay.setSelected(false);
        btnWeChatPay.setSelected(false);

        view.setSelected(true);

        switch (view.getId()) {
            case R.id.btn_pt_pay:
                setPayCode("yepay");
                break;
            case R.id.btn_alipay:
                setPayCode("alipay");
                break;
            case R.id.btn_we_chat_pay:
                setPayCode("wxpay");
                break;
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        payPre();
    }

    @Override
    protected void loadPayInfo(CharSequence pwd) {
        addSubscription(OrderInServer.Builder.getServer()
                .payOrder(makeOrderBean.getOrder_id(), getPayCode(), pwd.toString(), goods_kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<AliPayResult>() {
                    @Override
                    public void handleSuccess(AliPayResult aliPayResult) {
                        // The password prompt is hidden before toPay handles the server's payment
                        // result.
                        hideVerifyPayPwd();
                        toPay(aliPayResult);
                    }

                    @Override
                    public void handleFail(String error) {
                        payError(error);
                    }
                }));
    }

    @Override
    protected void paySuccess(String order, String money, int payWay) {
        new ZQShowView(mContext)
                .setText("支付成功！")
                .setOkListener(new OnOkListener() {
                    @Override
                    public void onOk() {
                        payEnd("支付成功");
                    }
                })
                .show();
    }

    @Override
    protected void payEnd(String reason) {
        // Every payEnd call ends on the order list; the reason text is not used here.
        OrderActivity.start(mContext, -1);
    }
}
