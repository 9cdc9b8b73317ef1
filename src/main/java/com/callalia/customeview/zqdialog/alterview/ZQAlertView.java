/*
 * A BaseDialog-styled dialog showing a message with cancel and OK buttons. Cancel, and the back
 * key, only dismiss it. OK dismisses it and then calls the OnOkListener, if one is set. The
 * setters return this so they can be chained, for example new
 * ZQAlertView(ctx).setText(msg).setOkListener(l).show().
 */
package com.callalia.customeview.zqdialog.alterview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.yuandiyoupin.R;

/**
 * 确认框：一段文字，"取消"和"确定"两个按钮。
 * "确定"关闭对话框并回调 OnOkListener；"取消"（或返回键）只关闭。
 */
public class ZQAlertView extends Dialog {

    private TextView tvMsg;
    private OnOkListener okListener;

    public ZQAlertView(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.zq_dialog_alert);
        tvMsg = findViewById(R.id.zq_tv_msg);
        findViewById(R.id.zq_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.zq_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at click time, so it may be set after show(). When it is
                // null, OK only closes the dialog.
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
    }

    public ZQAlertView setText(String text) {
        tvMsg.setText(text);
        return this;
    }

    public ZQAlertView setOkListener(OnOkListener okListener) {
        this.okListener = okListener;
        return this;
    }
}
