/*
 * Shows claimable coupons with value, condition, name, validity and type, and lets the user claim
 * one by tapping tv_receive. The claim request to CouponinServer is subscribed on an io thread and
 * its reply is observed on the main thread. A successful reply removes the coupon from this
 * adapter's data and refreshes the list. Every row gets the same styling here: label hidden,
 * receive button visible, selected backgrounds.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.core.http.server.CouponinServer;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.CouponBean;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponCenterAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public CouponCenterAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CouponBean item) {
        helper.setText(R.id.tv_price, item.getMoney());
        helper.setText(R.id.tv_title, item.getConditions_cn());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_item, item.getEffective_time());
        helper.setText(R.id.tv_coupon, item.getCoupon_type());
        LinearLayout ly_bac = helper.getView(R.id.ly_bac);
        ImageView iv_label = helper.getView(R.id.iv_label);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        TextView tv_receive = helper.getView(R.id.tv_receive);
        // Visibility and backgrounds are set on every bind because views are reused between rows.
        iv_label.setVisibility(View.GONE);
        tv_receive.setVisibility(View.VISIBLE);
        ly_bac.setBackgroundResource(R.drawable.coupon_bac_sel);
        tv_coupon.setBackgroundResource(R.drawable.bg_coupon_text1);
        // A new listener is set on each bind and captures this bind's item, so a tap claims the
        // coupon currently shown in the row.
        tv_receive.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                CouponinServer.Builder.getServer().getCoupon(item.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObjSubscriber<Object>() {
                            @Override
                            public void handleSuccess(Object o) {
                                // On success the claimed coupon is dropped from the data. Its
                                // position is looked up when the reply arrives, since the row may
                                // show another coupon by then.
                                int position = getData().indexOf(item);
                                // Removing by index shifts later coupons up by one. Claiming the
                                // coupon at index 2 of 5 leaves 4, and the former index 3 moves to
                                // 2.
                                getData().remove(position);
                                notifyItemRemoved(position);
                                notifyDataSetChanged();
                            }
                        });
            }
        });
    }
}
