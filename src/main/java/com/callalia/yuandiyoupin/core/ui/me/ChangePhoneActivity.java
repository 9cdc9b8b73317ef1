/*
 * Lets the signed-in user move the account to a new phone number. A tap on the get-code view
 * validates the new number, asks PuboutService to send a code to it, and starts a 60-second
 * countdown on that view. A tap on submit sends the old number, the new number and the code to
 * UserinServer.changePhone. The shared UserInfo singleton supplies the current number and the sms
 * flag, and it is updated only after the server accepts the change.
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
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更换手机号：验证码发往新手机号
 */
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_new_phone)
    EditText etNewPhone;

    @BindView(R.id.et_auth_code)
    EditText etAuthCode;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.ly_phone_code)
    LinearLayout lyPhoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("更换手机号");
        // Shows the number held in UserInfo, which submit later sends as the old number.
        tvPhone.setText(UserInfo.getInstance().getPhone());
        // When the sms flag is "0" the code row is hidden. Submit also lets an empty code through
        // in that case, because it demands a code only when the flag is exactly "1".
        if ("0".equals(UserInfo.getInstance().getSms())) {
            lyPhoneCode.setVisibility(View.GONE);
        }
    }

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
        // The code goes to the number typed in etNewPhone, so that number is checked before any
        // request is made; an invalid one stops here with a toast.
        if (!RxRegTool.isMobileSimple(TextViewUtils.getText(etNewPhone))) {
            RxToast.showToastShort("请输入正确的手机号");
            return;
        }
        addSubscription(PuboutService.Builder.getServer().getPhoneCode(TextViewUtils.getText(etNewPhone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object o) {
                        RxToast.showToastShort("验证码已发送");
                        // Counts tvGetCode down over 60000 ms in 1000 ms steps, which is 60 ticks,
                        // with "重新获取" passed as its text.
                        RxTool.countDown(tvGetCode, 60000, 1000, "重新获取");
                    }
                }));
    }

    private void submit() {
        // Captured once as final so the success callback stores exactly the number that was
        // validated and sent, even if the field is edited while the request runs.
        final String newPhone = TextViewUtils.getText(etNewPhone);
        if (!RxRegTool.isMobileSimple(newPhone)) {
            ToastUtils.showShortSafe("请输入正确的手机号");
            return;
        }
        if (TextViewUtils.isEmpty(etAuthCode) && "1".equals(UserInfo.getInstance().getSms())) {
            ToastUtils.showLongSafe("请输入验证码");
            return;
        }
        // getPhone() is read here, before handleSuccess replaces it, so the first argument is
        // still the old number.
        addSubscription(UserinServer.Builder.getServer().changePhone(UserInfo.getInstance().getPhone(),
                newPhone, TextViewUtils.getText(etAuthCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object data) {
                        // The singleton is updated as soon as the server succeeds; the activity
                        // itself closes only when the dialog's OK is pressed.
                        UserInfo.getInstance().setPhone(newPhone);
                        new ZQShowView(mContext)
                                .setText("手机号更换成功")
                                .setOkListener(new OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        finish();
                                    }
                                })
                                .show();
                    }
                }));
    }
}
