package com.callalia.customeview.apppay;

/**
 * 支付密码键盘的回调
 */
public interface OnCallBack {
    /**
     * 关闭键盘（取消输入）
     */
    void onCancel();

    /**
     * 密码位数输满
     */
    void onInputCompleted(CharSequence password, PasswordKeypad keypad);

    /**
     * 点击"忘记密码"
     */
    void onForgetPassword();

    /**
     * 密码验证通过（setPasswordState(true)）
     */
    void onPasswordCorrectly();
}
