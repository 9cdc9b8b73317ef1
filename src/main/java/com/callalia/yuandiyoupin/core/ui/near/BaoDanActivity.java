/*
 * Lets the user pay a shop an amount, choosing a payment method and placing the order through the
 * payment base class. start() passes a shop id and a type string as extras, and onCreate reads
 * them and decides whether the amount field can be edited. The select button opens the pay-method
 * chooser, whose choice comes back through onPayWaySelEnd, and the submit button calls payPre.
 * loadPayInfo takes the pay password, checks the amount and method, posts the order and hands the
 * result to toPay. paySuccess and payEnd close the screen with a toast.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BasePayActivity;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.oldbean.zz.AliPayResult;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaoDanActivity extends BasePayActivity {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_sel_pay_way)
    Button btnSelPayWay;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    private String shopId = null;
    private String type = null;

    /**
     * Both values are read back as given in onCreate, and type decides whether the amount is
     * editable.
     */
    public static void start(Context context, String shopId, String type) {
        Intent intent = new Intent(context, BaoDanActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_dan);
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra("shopId");
        type = getIntent().getStringExtra("type");

        initViews();
    }

    private void initViews() {
        setTitle("我要买单");
        // Type "1" lets the user enter the amount and focuses the field. Any other type makes the
        // field non-focusable, so no amount can be typed in.
        if (type.equals("1")) {
            etMoney.setFocusableInTouchMode(true);
            etMoney.setFocusable(true);
            etMoney.requestFocus();
        } else {
            etMoney.setFocusable(false);
            etMoney.setFocusableInTouchMode(false);
        }

    }

    @OnClick({R.id.btn_sel_pay_way, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sel_pay_way:
                popSelPayWay();
                break;
            case R.id.btn_submit:
                payPre();
                break;
        }
    }

    @Override
    protected void onPayWaySelEnd(String payName, int payCode) {
        super.onPayWaySelEnd(payName, payCode);

        // Shows the chosen method's name on the selector button.
        btnSelPayWay.setText(payName);
    }


    @Override
    protected void loadPayInfo(CharSequence pass) {
        // An empty amount stops the request here.
        if (TextViewUtils.isEmptyWithToast(etMoney)) {
            return;
        }
        // With no payment method chosen, the chooser is opened and no request is sent.
        if (TextUtils.isEmpty(getPayCode())) {
            popSelPayWay();
            return;
        }
        // The request carries money, pay_type, shop_id, pay_password and type, all as strings. For
        // example: the amount typed (say "25"), the code from getPayCode, the shopId extra and the
        // entered password.
        Map<String, String> maps = new HashMap<>();
        maps.put("money", TextViewUtils.getText(etMoney, "0"));
        maps.put("pay_type", getPayCode());
        maps.put("shop_id", shopId);
        maps.put("pay_password", pass.toString());
        maps.put("type", type);
        addSubscription(OrderInServer.Builder
                .getServer()
                .maiDan(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<AliPayResult>() {
                    @Override
                    public void handleSuccess(AliPayResult aliPayResult) {
                        // The password prompt is dismissed before the result is passed on to
                        // toPay.
                        hideVerifyPayPwd();
                        toPay(aliPayResult);
                    }

                    @Override
                    public void handleFail(String ErrorMsg) {
                        // The error text is passed to payError.
                        payError(ErrorMsg);
                    }
                })
        );
    }


    @Override
    protected void paySuccess(String orderId, String orderNum,int type) {
        payEnd("支付完成");
    }

    @Override
    protected void payEnd(String msg) {
        ToastUtils.showShortSafe(msg);
        // Every end, whatever the message, closes the screen after the toast.
        finish();
    }
}
