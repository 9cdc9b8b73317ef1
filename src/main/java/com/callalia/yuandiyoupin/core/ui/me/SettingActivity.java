/*
 * Settings menu screen. It sets the title and sends every tap to one handler. By view id, that
 * handler opens the pay-password, real-name, phone or login-password screens, shows the app
 * version name in a toast, or asks BuglyTools to check for an upgrade. It keeps no state of its
 * own.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.utils.BuglyTools;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxAppTool;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("设置");
    }

    @OnClick({R.id.tv_change_pay_pwd, R.id.tv_real_name, R.id.tv_version_info, R.id.tv_change_phone, R.id.tv_check_version, R.id.tv_login_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pay_pwd:
                // The same screen serves both setting and changing; it picks its title from the
                // UserInfo flag.
                toActivity(SetPayPwdActivity.class);
                break;
            case R.id.tv_real_name:
                toActivity(RealNameAuthActivity.class);
                break;
            case R.id.tv_version_info:
                // The version name is read at tap time, so nothing is cached.
                ToastUtils.showShortSafe(RxAppTool.getAppVersionName(this));
                break;
            case R.id.tv_change_phone:
                toActivity(ChangePhoneActivity.class);
                break;
            case R.id.tv_check_version:
                // A new BuglyTools instance is obtained on every tap before checking.
                BuglyTools.newInstance().checkUpgrade();
                break;
            case R.id.tv_login_pwd:
                toActivity(ChangeLoginPwdActivity.class);
                break;
        }
    }
}
