/*
 * Runs a payment flow shared by subclasses across three methods: Alipay, WeChat Pay and account
 * balance. A bottom sheet sets payCode from the tapped position. payPre then either opens the
 * password keypad for balance or calls loadPayInfo with an empty password, and the subclass passes
 * the server's reply to toPay, which launches the matching channel. Alipay success arrives through
 * an AlipayHandler callback and WeChat success through an RxBus event subscribed in onCreate. Both
 * end in paySuccess with a channel number, 1 for Alipay and 2 for WeChat, while balance payments
 * finish through payEnd.
 */
package com.callalia.yuandiyoupin.base.ui;

import android.os.Bundle;

import com.callalia.customeview.apppay.OnCallBack;
import com.callalia.customeview.apppay.PasswordKeypad;
import com.callalia.customeview.zqdialog.bottomview.ZQAlertBottomView;
import com.callalia.customeview.zqdialog.impl.OnItemClickListener;
import com.callalia.yuandiyoupin.alipay.AliPayThread;
import com.callalia.yuandiyoupin.alipay.AlipayHandler;
import com.callalia.yuandiyoupin.alipay.OnAlipayListener;
import com.callalia.yuandiyoupin.alipay.PayResult;
import com.callalia.yuandiyoupin.config.Constants;
import com.callalia.yuandiyoupin.core.oldbean.WxPayResult;
import com.callalia.yuandiyoupin.core.oldbean.zz.AliPayResult;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.AppInnerPay;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BasePayActivity extends BaseActivity {
    private ZQAlertBottomView<String> payWayView;
    /**
     * Kept after toPay so the WeChat callback can report its out_trade_no.
     */
    private WxPayResult wxPayResult=null;
    private IWXAPI api = null;
    private String payCode="";//alipay  wxpay  yepay
    private String payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API is registered for this activity under the app id WXPayEntryActivity
        // answers for; wxPayCallBack then subscribes for its result.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constants.WX_APP_ID);
        wxPayCallBack();
    }

    /**
     * The sheet is built once and reused. Its items are fixed by whichever of this method or
     * popSelPayWayNoYuE runs first, because later calls only show it again.
     */
    protected void popSelPayWay() {
        List<String> list=new ArrayList<>();
        list.add("支付宝");
        list.add("微信");
        list.add("余额");
        if(payWayView==null){
            payWayView=new ZQAlertBottomView<String>(this);
            payWayView.setItemsText(list);
            payWayView.setItemClickListener(selEnd);
        }
        payWayView.show();
    }
    protected void popSelPayWayNoYuE() {
        List<String> list=new ArrayList<>();
        list.add("支付宝");
        list.add("微信");
        if(payWayView==null){
            payWayView=new ZQAlertBottomView<String>(this);
            payWayView.setItemsText(list);
            payWayView.setItemClickListener(selEnd);
        }
        payWayView.show();
    }

    protected void payPre(){
        // Balance needs the pay password first, and the keypad's completed input becomes
        // loadPayInfo's password. The other methods load pay info at once with an empty password.
        if("yepay".equals(payCode)){
            //需要验证余额
            vetifyPayPwd();
        }else{
            loadPayInfo("");
        }
    }

    protected void toPay(AliPayResult payResult) {
        // Must follow a pay-way selection: an empty or unknown payCode matches no case, and
        // nothing happens.
        switch (payCode){
            case "alipay":
                alipay(payResult.getAli_url());
                break;
            case "wxpay":

                wxPayResult=payResult.getWx_url();
                weChatPay();
                break;
            case "yepay":
                // For balance, the server reply itself marks the payment as done, so no external
                // app is opened.
                payEnd("支付完成");
                ToastUtils.showLongSafe("支付完成");
                break;
        }
    }

    /**
     * 加载支付信息
     * @param password
     */
    protected abstract  void loadPayInfo(CharSequence password);

    /**
     * 支付结束
     * @param msg
     */
    protected abstract void payEnd(String msg);

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }


/**
 * Maps positions to codes in list order: 0 Alipay, 1 WeChat, 2 balance. onPayWaySelEnd is called
 * before payCode changes, so an override there still sees the previous code.
 */
protected OnItemClickListener<String> selEnd=new OnItemClickListener<String>() {
        @Override
        public void onItemClick(String payWay, int pos) {
            onPayWaySelEnd(payWay,pos);
            switch (pos) {
                case 0:
                    payCode="alipay";
                    break;
                case 1:
                    payCode="wxpay";
                    break;
                case 2:
                    payCode="yepay";
                    break;
            }
        }
    };
    /**
     * Hook with an empty default, for subclasses that react to the chosen method.
     */
    protected void onPayWaySelEnd(String payWay,int pos){

    }

    protected abstract void paySuccess(String payMoney, String outTradeNo,int alipay);

    private void alipay(String zfSign) {
        // Only success is handled. The amount and trade number come from the nested app-pay
        // response, and 1 marks Alipay for paySuccess.
        new AliPayThread(BasePayActivity.this, zfSign, new AlipayHandler(new OnAlipayListener() {
            @Override
            public void onSuccess(PayResult payResult) {
                paySuccess( payResult.getResultData().getAlipay_trade_app_pay_response().getTotal_amount(),
                        payResult.getResultData().getAlipay_trade_app_pay_response().getOut_trade_no(),
                        1);
            }
        })).start();
    }


    protected  PasswordKeypad passwordKeypad;
    /**
     * 验证支付密码
     */
    private void vetifyPayPwd() {
        // The keypad reference is kept so payError can show a wrong-password state on it and
        // hideVerifyPayPwd can close it.
        passwordKeypad=AppInnerPay.newInstance().verifyPayPwd(getSupportFragmentManager(),this, new OnCallBack() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onInputCompleted(CharSequence text, PasswordKeypad mPwdView) {

                // Each completed entry goes to loadPayInfo, and the subclass reports a bad
                // password through payError.
                loadPayInfo(text);
            }

            @Override
            public void onForgetPassword() {

            }

            @Override
            public void onPasswordCorrectly() {
                passwordKeypad.dismiss();
                payEnd("支付成功！");
            }
        });
    }

    /**
     * 隐藏验证支付密码
     */
    protected void hideVerifyPayPwd() {
        if(passwordKeypad!=null)
            passwordKeypad.dismiss();
    }


    private void weChatPay() {
        // Does nothing when the server reply carried no WeChat data.
        if(wxPayResult==null) return;
        PayReq payReq = new PayReq();
        payReq.appId = wxPayResult.getAppid();
        payReq.partnerId = wxPayResult.getPartnerid();
        payReq.prepayId = wxPayResult.getPrepayid();
        payReq.nonceStr = wxPayResult.getNoncestr();
        payReq.timeStamp = wxPayResult.getTimestamp();
        payReq.packageValue = wxPayResult.getPackageX();
        payReq.sign = wxPayResult.getSign();
        // Sends the prepay order to the WeChat app. The outcome comes back later through the bus
        // event handled in wxPayCallBack.
        api.sendReq(payReq);

    }
    private void wxPayCallBack(){
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.WX_PAY_CALL_BACK,Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer resultCode) {
                        // Only result code 0 counts as success, and other codes are ignored here;
                        // 2 marks WeChat for paySuccess.
                        if(resultCode==0) {
                            paySuccess(payMoney,
                                    wxPayResult.getOut_trade_no(),
                                    2);
                        }
                    }
                }));
    }

    /**
     * 处理支付密码验证后错误，用于输入密码错误后的提示！
     * @param msg
     */
    protected void payError(String msg){
        // Shows the message on the open keypad when there is one, and otherwise as a short toast.
        if(passwordKeypad!=null){
            passwordKeypad.setPasswordState(false,msg);
        }else {
            ToastUtils.showShortSafe(msg);
        }
    }

}
