/*
 * Lets the user pick one coupon in a bottom sheet. setCnList loads the beans, child taps flip the
 * checked flag kept on each bean, and tv_sure reads those flags back and reports the result
 * through CallBack. The checked state lives on the beans themselves, so a list loaded with beans
 * already checked starts with that choice.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldadapter.me.MyCouponListAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.MyCouponListBean;

import java.util.List;

/**
 * 选择优惠券
 * A bottom dialog with the user's coupons usable for this order. Tapping a coupon's mark checks it
 * (one at most; tapping the checked one again unchecks it). Confirm hands back the checked
 * coupon's id and name, or an empty id for no coupon.
 */
public class MyCouponDialog extends Dialog {

    @BindView(R.id.list_content)
    RecyclerView listContent;

    /**
     * Receives the chosen id and name once the dialog has been dismissed.
     */
    public interface CallBack {
        void onSel(String id, String name);
    }

    /**
     * Must be set before tv_sure is tapped, because onSel is called on it without a check.
     */
    private CallBack callBack;
    private MyCouponListAdapter adapter = null;

    public MyCouponDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        adapter = new MyCouponListAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_my_coupon, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
        listContent.setAdapter(adapter);
        // Only coupons that may be combined register tv_receive, so only they can be checked.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Read before the loop clears every flag, so that a tap can toggle. With the
                // tapped row checked, checked is true; all flags go false and the row is set
                // false, leaving nothing checked. With another row checked, checked is false, and
                // only the tapped row ends checked.
                boolean checked = adapter.getItem(position).isChecked();
                for (MyCouponListBean bean : adapter.getData()) {
                    bean.setChecked(false);
                }
                adapter.getItem(position).setChecked(!checked);
                // Redraws all rows, since clearing may have changed any of them.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * This replaces the whole list rather than adding to it.
     */
    public void setCnList(List<MyCouponListBean> cns) {
        adapter.getData().clear();
        adapter.addData(cns);
    }

    @OnClick({R.id.tv_close, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                // Defaults used when no bean is checked, meaning no coupon.
                String id = "";
                String name = "不使用优惠券";
                // If several beans are checked, the last one in the list wins.
                for (MyCouponListBean bean : adapter.getData()) {
                    if (bean.isChecked()) {
                        id = bean.getId();
                        name = bean.getName();
                    }
                }
                // Dismissed first, then the caller is told the choice.
                dismiss();
                callBack.onSel(id, name);
                break;
        }
    }
}
