/*
 * onCreate builds the API handle with the WeChat app id. Both onCreate and onNewIntent pass the
 * delivered intent to it, and it calls back onReq or onResp on this activity. Only onResp acts: it
 * posts resp.errCode on RxBus and closes the screen, so the paying screen learns the result
 * without this one showing any content.
 */
package com.callalia.yuandiyoupin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callalia.yuandiyoupin.config.Constants;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 * WeChat opens this screen with the result of a PayReq sent by BasePayActivity. The result code
 * goes out on RxBus code 4 (0 = paid, -1 = error, -2 = cancelled), which BasePayActivity waits
 * for, and the screen closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        // An intent that carries no WeChat result has nothing to report.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery when this instance is
        // reused.
        setIntent(intent);
        // The return value is ignored here, so an unrelated new intent leaves the activity open.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode is posted unchanged, so the subscriber decides what each code means.
        RxBus.getDefault().post(RxCodeConstants.WX_PAY_CALL_BACK, resp.errCode);
        finish();
    }
}
