/*
 * Shows the user's coupons with the same fields as the coupon center and styles each row by
 * same_time. A value of "0" gives the normal style with no check image or click. Any other value
 * gives the selected style, a check image that follows isChecked, and a tv_receive tap passed to
 * the adapter's child click listener.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.MyCouponListBean;

public class MyCouponListAdapter extends BaseQuickAdapter<MyCouponListBean, BaseViewHolder> {
    public MyCouponListAdapter() {
        super(R.layout.item_list_my_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponListBean item) {
        helper.setText(R.id.tv_price, item.getMoney());
        helper.setText(R.id.tv_title, item.getConditions_cn());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_item, item.getEffective_time());
        helper.setText(R.id.tv_coupon, item.getCoupon_type());
        LinearLayout ly_bac = helper.getView(R.id.ly_bac);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        ImageView cb_check_all = helper.getView(R.id.cb_check_all);
        // With same_time "0", the check image is cleared and tv_receive loses any click a
        // recycled row had.
        if (item.getSame_time().equals("0")) {
            ly_bac.setBackgroundResource(R.drawable.coupon_bac_nor);
            tv_coupon.setBackgroundResource(R.drawable.bg_coupon_text1);
            cb_check_all.setImageDrawable(null);
            helper.getView(R.id.tv_receive).setOnClickListener(null);
        } else {
            ly_bac.setBackgroundResource(R.drawable.coupon_bac_sel);
            tv_coupon.setBackgroundResource(R.drawable.bg_coupon_text2);
            // Both check images are set explicitly so a recycled row shows this coupon's state.
            // For example, an isChecked of true gives coupon_btn_checked_true.
            if (item.isChecked()) {
                cb_check_all.setImageResource(R.drawable.coupon_btn_checked_true);
            } else {
                cb_check_all.setImageResource(R.drawable.coupon_btn_checked_false);
            }
            // addOnClickListener registers tv_receive with BaseQuickAdapter, so taps reach the
            // owner's item-child click listener along with this row's position.
            helper.addOnClickListener(R.id.tv_receive);
        }
    }
}
