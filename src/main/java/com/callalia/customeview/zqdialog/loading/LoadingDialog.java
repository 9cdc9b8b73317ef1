/*
 * A non-cancellable BaseDialog showing a message, "加载中..." by default, that only the caller can
 * close with dismiss().
 */
package com.callalia.customeview.zqdialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.callalia.yuandiyoupin.R;

/**
 * 加载中对话框：转圈和一行文字，不能取消，由调用方 dismiss()。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, "加载中...");
    }

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.zq_dialog_loading);
        // Neither the back key nor a touch outside closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.zq_tv_loading_msg)).setText(msg);
    }
}
