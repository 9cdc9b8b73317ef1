/*
 * Lists coupons in a bottom sheet and lets the user claim them. setCnList loads the beans, and
 * onCreate attaches the adapter and an item listener. A qualifying tap goes to receive, which asks
 * the server for the coupon. On success the bean itself is marked held and the list is redrawn, so
 * the change lives only in the adapter's data until the caller loads a new list.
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
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.core.http.server.CouponinServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.CouponAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.CouponBean;
import com.callalia.yuandiyoupin.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 领取优惠券
 * A bottom dialog with the coupons of the shop and goods. Tapping a coupon that is neither held
 * nor sold out claims it; it then shows as held.
 */
public class GoodsCouponDialog extends Dialog {

    @BindView(R.id.list_content)
    RecyclerView listContent;

    /**
     * Made in the constructor so setCnList works before the first show.
     */
    private CouponAdapter adapter = null;

    public GoodsCouponDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        adapter = new CouponAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_coupon, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
        listContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Looked up by the tapped position in the adapter's current data.
                CouponBean item = adapter.getItem(position);
                // Both flags are strings, and a tap claims only when both are exactly "0"; a held
                // coupon ("1") or a sold-out one does nothing.
                if (item.getIs_have().equals("0") && item.getSell_out().equals("0")) {
                    receive(item);
                }
            }
        });
    }

    private void receive(final CouponBean item) {
        // The request runs on an io thread, and its result is delivered on the main thread, where
        // the adapter may be touched.
        CouponinServer.Builder.getServer().getCoupon(item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    // Only success is handled here; any other outcome is left to
                    // BaseObjSubscriber.
                    @Override
                    public void handleSuccess(Object o) {
                        ToastUtils.showShortSafe("领取成功");
                        // Marking the bean held makes a later tap on the same row fail the check
                        // in the item listener.
                        item.setIs_have("1");
                        // Redraws every row so the changed bean shows its new state.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * This replaces the whole list rather than adding to it.
     */
    public void setCnList(List<CouponBean> cns) {
        // Emptied in place, so any claim state set on earlier beans is dropped along with them.
        adapter.getData().clear();
        adapter.addData(cns);
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismiss();
    }
}
