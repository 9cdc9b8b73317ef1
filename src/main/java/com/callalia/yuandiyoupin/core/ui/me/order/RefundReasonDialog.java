/*
 * Bottom dialog that lists refund reasons as chips in a wrapping flexbox. Tapping a reason hands
 * its string to the CallBack and closes the dialog. The adapter is made in the constructor, so
 * setCnList can fill it before show; onCreate attaches it to the list when the dialog is first
 * shown. Back and outside taps are disabled, so the user closes it with the close icon or a reason
 * tap.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldadapter.me.RefundReasonAdapter;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;

import java.util.List;

public class RefundReasonDialog extends Dialog {

    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Receives the text of the chosen reason.
     */
    public interface CallBack {
        void onSel(String reason);
    }

    private CallBack callBack;
    private RefundReasonAdapter adapter = null;

    /**
     * The adapter exists from construction, so setCnList works before onCreate has run.
     */
    public RefundReasonDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        adapter = new RefundReasonAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置外部是否可以点击
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Inflated without a parent, so width and height are set on the window below instead of
        // coming from the root's layout params.
        View view = getLayoutInflater().inflate(R.layout.dialog_after_sale, null);
        dismiss();
        setContentView(view);

        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        // Width is the full screen width. measure(0, 0) passes UNSPECIFIED for both sides, so the
        // height is the content's natural height.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels; // 宽度
        // 高度
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        // 透明度
        lp.alpha = 9.0f;

        window.setAttributes(lp);

        initViews();// 界面初始化
        initEvent();// 交互初始化
    }

    /**
     * Must be set before the list is tapped, because the item handler calls it without a null
     * check.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void initEvent() {
        // 关闭
        ivDelete.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // 列表点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the dialog's own adapter field, which the listener's adapter
                // parameter shadows.
                callBack.onSel(RefundReasonDialog.this.adapter.getData().get(position));

                dismiss();
            }
        });
    }

    private void initViews() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        //设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);

        listContent.setLayoutManager(flexboxLayoutManager);
        listContent.setAdapter(adapter);
    }

    /**
     * Replaces the current reasons with cns; an empty list leaves the grid empty.
     */
    public void setCnList(List<String> cns) {
        adapter.getData().clear();
        adapter.addData(cns);
    }

    @Override
    public void show() {
        super.show();
    }
}
