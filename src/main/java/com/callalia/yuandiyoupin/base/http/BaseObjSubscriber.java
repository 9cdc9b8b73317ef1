/*
 * Subscriber base for responses that wrap one object: onNext dispatches on the status code.
 * Subclasses implement handleSuccess and may override handSuccessResult to read the whole response
 * after a success.
 */
package com.callalia.yuandiyoupin.base.http;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseObjSubscriber<T> extends BaseSubscriber<BaseObjResult<T>> {


    public BaseObjSubscriber() {
    }

    public BaseObjSubscriber(Context context) {
        super(context);
    }

    public BaseObjSubscriber(BaseQuickAdapter baseQuickAdapter) {
        super(baseQuickAdapter);
    }

    public BaseObjSubscriber(SmartRefreshLayout smartRefreshLayout) {
        super(smartRefreshLayout);
    }

    @Override
    public void onNext(BaseObjResult<T> tBaseObjResult) {
        // Status 0 calls handleSuccess with the payload, then handSuccessResult with the full
        // response. Status 2 posts LOGIN_OUT with the value 5 on the RxBus and calls no failure
        // callback. Any other status goes to handleFail with the message.
        if (tBaseObjResult.getStatus() == 0) {
            handleSuccess(tBaseObjResult.getResult());
            handSuccessResult(tBaseObjResult);
        } else if (tBaseObjResult.getStatus() == 2) {
            RxBus.getDefault().post(RxCodeConstants.LOGIN_OUT,5);
        } else {
            handleFail(tBaseObjResult.getMsg());
        }
    }

    //有其他信息返回，可重写此类
    public void handSuccessResult(BaseObjResult<T> tBaseObjResult) {

    }

    public abstract void handleSuccess(T t);
}
