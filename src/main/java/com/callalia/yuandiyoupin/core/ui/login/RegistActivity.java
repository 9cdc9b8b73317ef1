/*
 * Runs user registration. It collects a phone number, an SMS code when SMS is enabled, the
 * password twice and an optional referrer, checks them locally and submits them to the server.
 * onCreate inflates the layout and binds the views before initViews. initViews hides the SMS-code
 * row when the shared UserInfo reports sms as "0". Clicks on the code button and the submit button
 * are dispatched by id. Each request runs on the IO scheduler, delivers on the main thread and is
 * registered through addSubscription.
 */
package com.callalia.yuandiyoupin.core.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.customeview.widgets.ClearEditText;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.PuboutService;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册：手机号、验证码（短信开启时）、两次密码和选填的推荐人
 */
public class RegistActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_auth_code)
    ClearEditText etAuthCode;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_password_again)
    ClearEditText etPasswordAgain;
    @BindView(R.id.et_tuijian)
    ClearEditText etTuijian;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ly_phone_code)
    LinearLayout lyPhoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must follow setContentView because the views are looked up in the content just
        // set. initViews then relies on lyPhoneCode being bound.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setTitle("注册");

        // Only the exact string "0" hides the row; null or any other value leaves it visible.
        // Putting the constant first keeps a null sms value from throwing.
        if ("0".equals(UserInfo.getInstance().getSms())) {
            lyPhoneCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_get_auth_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.btn_get_auth_code:
                getAuthCode();
                break;
            case R.id.btn_ok:
                regist();
                break;
        }
    }

    private void regist() {
        // The checks run in order and stop at the first failure, so only one toast is shown.
        if (!RxRegTool.isMobileSimple(TextViewUtils.getText(etPhone))) {
            ToastUtils.showShortSafe("请输入正确的手机号");
            return;
        }
        if (TextViewUtils.isEmpty(etPassword)) {
            ToastUtils.showShortSafe("请输入密码");
            return;
        }
        // Both password fields are still sent to the server below, even though they are equal by
        // this point.
        if (!TextViewUtils.getText(etPassword).equals(TextViewUtils.getText(etPasswordAgain))) {
            ToastUtils.showShortSafe("两次输入的密码不一致");
            return;
        }
        // 推荐人选填：为空时传 null，该字段不随表单提交
        String tuijian = TextUtils.isEmpty(TextViewUtils.getText(etTuijian)) ? null : TextViewUtils.getText(etTuijian);

        // The auth code is sent even when the SMS row is hidden. In that case it carries whatever
        // text the hidden field holds.
        addSubscription(UserinServer.Builder.getServer().register(
                TextViewUtils.getText(etPhone),
                TextViewUtils.getText(etPassword),
                TextViewUtils.getText(etPasswordAgain),
                TextViewUtils.getText(etAuthCode),
                tuijian).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        // The dialog's OK button closes the screen. The confirmation appears only
                        // on success.
                        new ZQShowView(mContext)
                                .setText("注册成功")
                                .setOkListener(new OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        finish();
                                    }
                                }).show();
                    }
                }));
    }

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // The same phone rule as in regist applies here, so no request is sent for a malformed
        // number.
        if (!RxRegTool.isMobileSimple(TextViewUtils.getText(etPhone))) {
            RxToast.showToastShort("请输入正确的手机号");
            return;
        }

        addSubscription(PuboutService.Builder.getServer().getPhoneCode(TextViewUtils.getText(etPhone))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        RxToast.showToastShort("验证码已发送");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button ready for another try. The arguments mean
                        // 60000 ms in total in 1000 ms ticks, which is 60 steps.
                        RxTool.countDown(btnGetAuthCode, 60000, 1000, "重新获取");
                    }
                }));
    }
}
