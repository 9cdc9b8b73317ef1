/*
 * Runs a two-step request. checkUser first confirms through UserOutServer that the phone belongs
 * to a member, and only then does payPre hand control to the BasePayActivity flow, which calls
 * back into loadPayInfo with the pay password. loadPayInfo sends id, type, phone, money, pay type
 * and password to OrderInServer.baodan, and the returned AliPayResult goes to toPay. A successful
 * payment and a finished flow both end in payEnd, which shows a toast and closes the screen.
 */
package com.callalia.yuandiyoupin.core.ui.me;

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
import com.callalia.yuandiyoupin.core.bean.userout.baseInfoBean;
import com.callalia.yuandiyoupin.core.http.server.OrderInServer;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.oldbean.zz.AliPayResult;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 报单: a shop (type "1") or an agent (type "2") reports a member's offline purchase. The member is
 * looked up by phone first, then the amount is paid through the BasePayActivity flow.
 */
public class DeclarationActivity extends BasePayActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_sel_pay_way)
    Button btnSelPayWay;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Both come from the launch intent and are sent unchanged in loadPayInfo; they stay null when
     * the activity is started without start().
     */
    private String id = null;
    private String type = null;

    /**
     * Use this to open the screen, because onCreate reads id and type from exactly these extra
     * keys.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, DeclarationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        setTitle("报单");
    }

    @OnClick({R.id.btn_sel_pay_way, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sel_pay_way:
                popSelPayWay();
                break;
            case R.id.btn_submit:
                checkUser();
                break;
        }
    }

    @Override
    protected void onPayWaySelEnd(String payName, int payCode) {
        super.onPayWaySelEnd(payName, payCode);
        // Only the label changes here; the selected code is read back later through getPayCode().
        btnSelPayWay.setText(payName);
    }

    /**
     * The member must exist before anything is paid; an unknown phone ends with the server's msg.
     */
    private void checkUser() {
        // Phone and money must both be filled before anything else; isEmptyWithToast reports an
        // empty field with a toast, and the method stops here.
        if (TextViewUtils.isEmptyWithToast(etPhone, etMoney)) {
            return;
        }
        // When no payment method has been chosen, the selector opens instead, and the user has to
        // press submit again once one is picked.
        if (TextUtils.isEmpty(getPayCode())) {
            popSelPayWay();
            return;
        }
        addSubscription(UserOutServer.Builder.getServer()
                .baseInfoByPhone(TextViewUtils.getText(etPhone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<baseInfoBean>(mContext) {
                    @Override
                    public void handleSuccess(baseInfoBean bean) {
                        // The returned bean is not used; reaching this callback is what shows that
                        // the member exists.
                        payPre();
                    }
                }));
    }

    @Override
    protected void loadPayInfo(CharSequence pass) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("type", type);
        maps.put("phone", TextViewUtils.getText(etPhone));
        // Falls back to "0" if the field is empty, though checkUser has already rejected an empty
        // amount.
        maps.put("money", TextViewUtils.getText(etMoney, "0"));
        maps.put("pay_type", getPayCode());
        // pass is the password entered in the pay flow; it is sent as text along with the other
        // fields.
        maps.put("pay_password", pass.toString());
        addSubscription(OrderInServer.Builder
                .getServer()
                .baodan(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<AliPayResult>() {
                    @Override
                    public void handleSuccess(AliPayResult aliPayResult) {
                        // The password dialog is closed before toPay continues with the returned
                        // payment data.
                        hideVerifyPayPwd();
                        toPay(aliPayResult);
                    }

                    @Override
                    public void handleFail(String ErrorMsg) {
                        // payError receives the server message.
                        payError(ErrorMsg);
                    }
                })
        );
    }

    @Override
    protected void paySuccess(String orderId, String orderNum, int type) {
        // The order id, number and type are ignored, so every success ends the same way.
        payEnd("报单完成");
    }

    @Override
    protected void payEnd(String msg) {
        ToastUtils.showShortSafe(msg);
        finish();
    }
}
