/*
 * Base RxJava subscriber shared by the request subscribers. Each constructor sets at most one
 * optional UI hook, and onStart checks connectivity. onCompleted posts false on RxBus code 0,
 * refreshes the adapter and finishes both refresh and load-more where these were set. onError logs
 * the error, runs onCompleted and then calls handleFail, which subclasses also call for
 * server-side failures and may override.
 */
package com.callalia.yuandiyoupin.base.http;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.callalia.customeview.zqdialog.loading.LoadingDialog;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {


    private boolean showLoading = false;
    private LoadingDialog loadingDialog = null;
    protected SmartRefreshLayout smartRefreshLayout;
    protected BaseQuickAdapter baseQuickAdapter;

    public BaseSubscriber() {
    }

    public BaseSubscriber(Context context) {
        // Posts true on RxBus code 0; onCompleted later posts false on the same code, so the two
        // bracket the request.
        RxBus.getDefault().post(0,true);
    }

    public BaseSubscriber(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public BaseSubscriber(BaseQuickAdapter baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }


    @Override
    public void onStart() {
        super.onStart();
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
        RxBus.getDefault().post(0,false);
        if (showLoading) {
            loadingDialog.dismiss();
        }

        if (baseQuickAdapter != null) {
            baseQuickAdapter.notifyDataSetChanged();
        }

        // Both finish calls run, so the layout leaves whichever of refresh or load-more was
        // active.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e.toString());
        StringBuilder logMsg = new StringBuilder();
        for (StackTraceElement ste : e.getStackTrace()) {
            logMsg.append(ste.toString());
            logMsg.append("\n");
        }
        LogUtils.e(logMsg.toString());
        // Called here because RxJava delivers only one of onError and onCompleted, and the UI
        // reset must run on errors too.
        onCompleted();
        handleFail("网络请求异常");
    }

    /**
     * Default failure handling toasts the message, and msg is passed to ToastUtils as it is, even
     * when it is empty.
     */
    public void handleFail(String msg) {
        ToastUtils.showShortSafe(msg);

    }
}
