/*
 * Lets the user set or change the payment password. The screen title and whether the SMS-code row
 * shows depend on flags read from the UserInfo singleton. A tap on the code button requests an SMS
 * code for the stored phone and starts a countdown. Submit checks the fields locally, then sends
 * both password entries, the code and a fixed "0" to editPayPassword. On success the singleton's
 * pay-password flag becomes true and a dialog closes the activity once confirmed; both network
 * calls go through addSubscription and report back on the main thread.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置/修改支付密码
 */

public class SetPayPwdActivity extends BaseActivity {

    /**
     * Bound to the view with id et_new_phone; this is the first password entry that submit sends.
     */
    @BindView(R.id.et_new_phone)
    EditText etPwd;

    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_auth_code)
    EditText etAuthCode;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.ly_phone_code)
    LinearLayout lyPhoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The title only reflects the cached isSetPayPwd flag; nothing here refreshes it from the
        // server.
        if (UserInfo.getInstance().isSetPayPwd())
            setTitle("修改支付密码");
        else
            setTitle("设置支付密码");
        // Only an sms value of exactly "0" hides the whole phone/code row; any other value, null
        // included, keeps it and shows the stored phone.
        if ("0".equals(UserInfo.getInstance().getSms())) {
            lyPhoneCode.setVisibility(View.GONE);
        } else {
            tvPhone.setText("需要验证手机号：" + UserInfo.getInstance().getPhone());
        }

    }

    /**
     * Both buttons share one handler and are told apart by view id.
     */
    @OnClick({R.id.tv_submit, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_get_code:
                getAuthCode();
                break;
        }
    }

    private void getAuthCode() {
        // Requests a code for the phone cached in UserInfo, not a typed one; the request runs on
        // the io scheduler and the result is handled on the main thread.
        addSubscription(PuboutService.Builder.getServer().getPhoneCode(UserInfo.getInstance().getPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        RxToast.showToastShort("验证码已发送");
                        // Passes 60000 ms in 1000 ms steps, i.e. 60 one-second ticks, with "重新获取"
                        // as the label argument.
                        RxTool.countDown(tvGetCode, 60000, 1000, "重新获取");
                    }
                }));
    }

    public void submit() {
        // Stops when either password field is empty, with the helper showing the toast; the two
        // entries are not compared here and are sent as typed.
        if (TextViewUtils.isEmptyWithToast(etPwd, etPwdAgain))
            return;
        // The code is required only when sms is exactly "1"; otherwise an empty code is sent as
        // empty text.
        if (TextViewUtils.isEmpty(etAuthCode) && "1".equals(UserInfo.getInstance().getSms())) {
            ToastUtils.showLongSafe("请输入验证码");
            return;
        }
        // Sends password, repeat and code plus a fixed "0". The placement of subscribeOn after
        // observeOn does not change the threads: the request still runs on io and the callback on
        // the main thread.
        addSubscription(UserinServer.Builder.getServer().editPayPassword(TextViewUtils.getText(etPwd),
                TextViewUtils.getText(etPwdAgain), TextViewUtils.getText(etAuthCode), "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object data) {
                        // The flag is set as soon as the server accepts, before the user confirms
                        // the dialog.
                        UserInfo.getInstance().setPayPwd(true);
                        new ZQShowView(mContext)
                                .setText("设置完成")
                                .setOkListener(new OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        UserInfo.getInstance().setPayPwd(true);
                                        // The activity closes only from the dialog's OK listener,
                                        // not right after the request.
                                        finish();
                                    }
                                })
                                .show();
                    }
                }));

    }
}
