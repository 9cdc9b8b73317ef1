/*
 * Lets the user submit a real-name check made of name, ID card number, bank card number and phone
 * number. onCreate makes the phone field non-editable, and does the same for the other fields when
 * the cached UserInfo says the check is already done. It then loads the user record from the
 * server to fill every field and refresh the cached flags. submit validates the fields in order,
 * stops at the first failure with a toast, and sends them through UserinServer.nameVerify. After
 * the success dialog is confirmed, the cached flag is set and the screen closes.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.customeview.widgets.XEditText;
import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.userout.UserInfoBean;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxRegTool;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealNameAuthActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.title)
    Toolbar title;
    @BindView(R.id.et_name)
    XEditText etName;
    @BindView(R.id.et_id_card)
    XEditText etIdCard;
    @BindView(R.id.et_bank_card)
    XEditText etBankCard;
    @BindView(R.id.et_phone_num)
    XEditText etPhoneNum;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.btn_add)
    TextView btnAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_name_auth);
        ButterKnife.bind(this);
        // The phone field is never editable; its value comes from the cached user and later from
        // the server record.
        etPhoneNum.setFocusable(false);
        etPhoneNum.setFocusableInTouchMode(false);
        etPhoneNum.setOnClickListener(null);
        /*
        * 判断是否已经实名
        * 如果没有实名 则可以自己填写
        * 如果已经实名 则不能填写
        * */
        if (!UserInfo.getInstance().isSmrz()) {
            //没有实名
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            etBankCard.setFocusable(true);
            etBankCard.setFocusableInTouchMode(true);
            etIdCard.setFocusable(true);
            etIdCard.setFocusableInTouchMode(true);
            btnAdd.setVisibility(View.VISIBLE);
            //实名了
        } else {
            // Once verified, the fields cannot take focus and only display the loaded values, and
            // the submit button is hidden.
            btnAdd.setVisibility(View.GONE);
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);
            etName.setOnClickListener(null);

            etIdCard.setFocusable(false);
            etIdCard.setFocusableInTouchMode(false);
            etIdCard.setOnClickListener(null);

            etBankCard.setFocusable(false);
            etBankCard.setFocusableInTouchMode(false);
            etBankCard.setOnClickListener(null);

            btnAdd.setVisibility(View.GONE);

        }

        // The request is asynchronous, so the cached phone set on the next line appears first and
        // is replaced by the server's phone when the response arrives.
        loadUserInfo();
        etPhoneNum.setText(UserInfo.getInstance().getPhone());
    }

    /**
     * The toolbar itself is a click target, and clicking it closes the screen.
     */
    @OnClick({R.id.btn_add, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                submit();
                break;
            case R.id.title:
                finish();
                break;
        }
    }

    private void submit() {

        // Each check ends submit at the first failing field; isEmptyWithToast shows its own
        // message, and the format checks show field-specific toasts.
        if (TextViewUtils.isEmptyWithToast(etName)) return;

        if (!RxRegTool.isChz(TextViewUtils.getText(etName))) {
            ToastUtils.showShortSafe("请输入正确的姓名");
            return;
        }

        if (TextViewUtils.isEmptyWithToast(etIdCard)) return;

        if (!RxRegTool.isIDCard(TextViewUtils.getText(etIdCard))) {
            ToastUtils.showShortSafe("请输入正确的身份证号");
            return;
        }

        if (TextViewUtils.isEmptyWithToast(etBankCard)) return;

        if (!RxRegTool.isBankCard(TextViewUtils.getText(etBankCard))) {
            ToastUtils.showShortSafe("请输入正确的银行卡号");
            return;
        }

        // The phone field is validated too, even though the user cannot edit it.
        if (TextViewUtils.isEmptyWithToast(etPhoneNum)) return;

        if (!RxRegTool.isMobileSimple(TextViewUtils.getText(etPhoneNum))) {
            ToastUtils.showShortSafe("请输入正确的手机号");
            return;
        }

        // The arguments go in the order ID card, name, phone, bank card, which differs from the
        // order of the form.
        addSubscription(
                UserinServer.Builder.getServer().nameVerify(TextViewUtils.getText(etIdCard),
                        TextViewUtils.getText(etName), TextViewUtils.getText(etPhoneNum), TextViewUtils.getText(etBankCard))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObjSubscriber<Object>(mContext) {
                            @Override
                            public void handleSuccess(Object empty) {
                                new ZQShowView(mContext)
                                        .setText("提交成功！")
                                        .setOkListener(new OnOkListener() {
                                            @Override
                                            public void onOk() {
                                                // The cached flag is set and the screen closed only
                                                // from the dialog's OK action.
                                                UserInfo.getInstance().setSmrz(true);
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        })
        );
    }

    private void loadUserInfo() {
        addSubscription(
                UserOutServer.Builder.getServer().index()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObjSubscriber<UserInfoBean>() {
                            @Override
                            public void handleSuccess(UserInfoBean bean) {
                                setViewData(bean);
                            }
                        })
        );
    }

    /**
     * Fills all four fields from the server and refreshes the cached head image, nickname and
     * flags.
     */
    private void setViewData(UserInfoBean bean) {

        etName.setText(bean.getRealname());
        etIdCard.setText(bean.getId_card());
        etBankCard.setText(bean.getBank_no());
        etPhoneNum.setText(bean.getPhone());

        UserInfo.getInstance().setHeadImgUrl(bean.getHeadimgurl());
        UserInfo.getInstance().setNickName(bean.getNickname());

        // Verification is inferred from a non-empty real name, and the pay-password flag from
        // is_paypwd equal to 1. The editability chosen in onCreate is not recomputed here, so the
        // new flag takes effect the next time the screen opens.
        UserInfo.getInstance().setSmrz(!(bean.getRealname().isEmpty()));
        UserInfo.getInstance().setPayPwd(bean.getIs_paypwd() == 1);
    }
}
