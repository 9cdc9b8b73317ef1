/*
 * A BaseDialog with a message and one OK button. It cannot be cancelled, so the only way out is
 * OK, which dismisses it and then calls the OnOkListener if one is set. The setters return this
 * for chaining.
 */
package com.callalia.customeview.zqdialog.showview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.callalia.customeview.zqdialog.impl.OnOkListener;
import com.callalia.yuandiyoupin.R;

/**
 * 提示框：一段文字和一个"确定"按钮。
 * 点击"确定"先关闭对话框，再回调 OnOkListener（未设置则只关闭）。
 * 不能用返回键取消，调用方的后续操作只在"确定"之后进行。
 */
public class ZQShowView extends Dialog {

    private TextView tvMsg;
    private OnOkListener okListener;

    public ZQShowView(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.zq_dialog_show);
        // The back key does nothing, so the dialog stays open until OK is tapped.
        setCancelable(false);
        tvMsg = findViewById(R.id.zq_tv_msg);
        findViewById(R.id.zq_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
    }

    public ZQShowView setText(String text) {
        tvMsg.setText(text);
        return this;
    }

    public ZQShowView setOkListener(OnOkListener okListener) {
        this.okListener = okListener;
        return this;
    }
}
