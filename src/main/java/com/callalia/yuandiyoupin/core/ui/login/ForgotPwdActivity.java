/*
 * Resets a password by phone. The get-code button checks the number and asks PuboutService to send
 * a verification code. The OK button sends the phone, the new password, its repetition and the
 * code to findPassword. Both requests run on an IO thread and report back on the main thread. On
 * success a dialog confirms the reset and closes the screen when its OK is pressed. When the
 * stored UserInfo SMS setting is "0", the code row is hidden, but findPassword still sends
 * whatever the code field holds.
 */
package com.callalia.yuandiyoupin.core.ui.login;

import android.os.Bundle;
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
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPwdActivity extends BaseActivity {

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
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ly_phone_code)
    LinearLayout lyPhoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setTitle("忘记密码");

        // Calling equals on the literal tolerates a null setting, which leaves the code row
        // visible.
        if ("0".equals(UserInfo.getInstance().getSms())) {
            lyPhoneCode.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id; clicks reach it through the
     * listeners set in ForgotPwdActivity_ViewBinding.
     */
    @OnClick({R.id.btn_get_auth_code, R.id.btn_ok,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_auth_code:
                getAuthCode();

                break;
            case R.id.btn_ok:
                findPwd();
                break;
        }
    }

    private void findPwd() {

        // The fields are sent as typed, with no local checks, so matching passwords and a valid
        // code are left to the findPassword response; only success is handled here.
        addSubscription(UserinServer.Builder.getServer().findPassword(
                TextViewUtils.getText(etPhone),
                TextViewUtils.getText(etPassword),
                TextViewUtils.getText(etPasswordAgain),
                TextViewUtils.getText(etAuthCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {

                        new ZQShowView(mContext)
                                .setText("密码找回成功！")
                                .setOkListener(new OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        // Finishing only from the dialog's OK keeps the user on
                                        // this screen until the success message is acknowledged.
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

        // A number that fails the simple mobile pattern is rejected with a toast before any
        // request is made.
        if (!RxRegTool.isMobileSimple(TextViewUtils.getText(etPhone))) {
            RxToast.showToastShort("请输入正确的手机号");
            return;
        }
        if (TextViewUtils.isEmptyWithToast(etPhone)) {
            return;
        }

        addSubscription(PuboutService.Builder.getServer().getPhoneCode(TextViewUtils.getText(etPhone))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {

                        RxToast.showToastShort("验证码已发送");
                        // Starts the countdown on the button with a 60000 ms total and a 1000 ms
                        // step, so 60 one-second ticks, and passes the resend label to show.
                        RxTool.countDown(btnGetAuthCode, 60000, 1000, "重新获取");
                    }

                }));

    }


}
