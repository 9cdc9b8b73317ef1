/*
 * Guards in-app password payment. verifyPayPwd checks the cached UserInfo flags in order:
 * real-name verification first, then whether a pay password is set. When either is missing it
 * shows a toast and sends the user to the matching setup screen. Only when both pass does it show
 * a PasswordKeypad dialog for six characters, whose input goes to the caller's OnCallBack.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.callalia.customeview.apppay.OnCallBack;
import com.callalia.customeview.apppay.PasswordKeypad;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.me.RealNameAuthActivity;
import com.callalia.yuandiyoupin.core.ui.me.SetPayPwdActivity;
import com.vondear.rxtool.RxActivityTool;

public class AppInnerPay {

    public static AppInnerPay newInstance()
    {
        return new AppInnerPay();
    }

    public interface InputListner{
        void onFinish(boolean isPassword);
    }

    /**
     * Returns null when the user was redirected, so callers must null-check before touching the
     * dialog.
     */
    public PasswordKeypad verifyPayPwd(FragmentManager supportFragmentManager, Context context, OnCallBack outCallback) {
        // 是否实名认证
        if (!UserInfo.getInstance().isSmrz()){
            ToastUtils.showLongSafe("请先实名认证！");
            RxActivityTool.skipActivity(context,RealNameAuthActivity.class);
            return null;
        }
        if (!UserInfo.getInstance().isSetPayPwd()){
            ToastUtils.showLongSafe("请设置支付密码！");
            RxActivityTool.skipActivity(context,SetPayPwdActivity.class);
            return null;
        }
        PasswordKeypad dialogFragment = new PasswordKeypad();
        dialogFragment.setPasswordCount(6);
        dialogFragment.setCallback(outCallback);
        dialogFragment.show(supportFragmentManager, "PasswordKeypad");
        return dialogFragment;
    }
}
