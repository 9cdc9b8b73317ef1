/*
 * Lets a signed-in user change the login password. It checks the three fields locally, then sends
 * the old password, the new one and its confirmation to the server. On success it stores the new
 * password in the shared UserInfo and shows a dialog whose OK button closes the screen.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.customeview.zqdialog.showview.ZQShowView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改登录密码
 */
public class ChangeLoginPwdActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pwd);
        ButterKnife.bind(this);
        setTitle("修改登录密码");
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        submit();
    }

    private void submit() {
        // Returns before any request when the empty-field check on the three inputs reports true.
        if (TextViewUtils.isEmptyWithToast(etOldPwd, etNewPwd, etPwdAgain))
            return;
        // Kept final so the success callback stores exactly the value that was sent, even if the
        // field is edited while the request is in flight.
        final String newPwd = TextViewUtils.getText(etNewPwd);
        if (!newPwd.equals(TextViewUtils.getText(etPwdAgain))) {
            ToastUtils.showShortSafe("两次输入的密码不一致");
            return;
        }
        addSubscription(UserinServer.Builder.getServer().editPassword(TextViewUtils.getText(etOldPwd),
                newPwd, TextViewUtils.getText(etPwdAgain))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object data) {
                        // The cached password changes only after the server accepts the change, so
                        // a failed request leaves UserInfo as it was.
                        UserInfo.getInstance().setPwd(newPwd);
                        new ZQShowView(mContext)
                                .setText("修改成功")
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
