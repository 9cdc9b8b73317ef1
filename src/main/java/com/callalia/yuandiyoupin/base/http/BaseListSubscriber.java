/*
 * Subscriber base for responses that wrap a list. It checks the network at start, can show its own
 * loading dialog between onStart and onCompleted, and routes each result by status code either to
 * the subclass's handleSuccess or to handleFail.
 */
package com.callalia.yuandiyoupin.base.http;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.customeview.zqdialog.loading.LoadingDialog;
import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

public abstract class BaseListSubscriber<T> extends BaseSubscriber<BaseListResult<T>> {


    /**
     * Only the Context constructor sets this and creates the dialog, so the other constructors
     * never show one.
     */
    private boolean showLoading = false;
    private LoadingDialog loadingDialog = null;

    public BaseListSubscriber() {
    }

    public BaseListSubscriber(Context context) {
        this.showLoading = true;
        loadingDialog = new LoadingDialog(context);
    }

    public BaseListSubscriber(SmartRefreshLayout smartRefreshLayout) {
        super(smartRefreshLayout);
    }

    protected BaseListSubscriber(BaseQuickAdapter baseQuickAdapter) {
        super(baseQuickAdapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        // When offline, a toast is shown and onCompleted runs, but the subscription is not
        // cancelled.
        if (!RxNetTool.isConnected(RxTool.getContext())) {
            onCompleted();
            RxToast.showToast("请检查网络连接");
        }
        if (showLoading) {
            loadingDialog.show();
        }

    }

    @Override
    public void onCompleted() {
        if (showLoading) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNext(BaseListResult<T> tBaseListResult) {
        // Status 0 passes the list to handleSuccess. Status 3 is dropped with no callback. Any
        // other status, for example 1, sends getMsg to handleFail, which toasts it by default.
        if (tBaseListResult.getStatus() == 0) {
            handleSuccess(tBaseListResult.getResult());
            handSuccessResult(tBaseListResult);
        } else if (tBaseListResult.getStatus() != 3) {
            handleFail(tBaseListResult.getMsg());

        }
    }

    private void handSuccessResult(BaseListResult<T> tBaseListResult) {
    }

    public abstract void handleSuccess(List<T> ts);
}
