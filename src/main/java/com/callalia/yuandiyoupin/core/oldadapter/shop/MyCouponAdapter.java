/*
 * Binds each MyCouponBean into an item_my_coupon row with the same text fields as CouponAdapter.
 * Its look comes from selPosition, one value for the whole list rather than a flag on each coupon.
 * setSelPosition stores the value and rebinds all rows, so changing it restyles every row at once.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.MyCouponBean;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponBean, BaseViewHolder> {

    /**
     * Defaults to 1, the only state that shows tv_receive and hides the label. Only 1, 2 and 3 are
     * handled.
     */
    private int selPosition = 1;

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    public MyCouponAdapter() {
        super(R.layout.item_my_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponBean item) {
        helper.setText(R.id.tv_price, item.getMoney());
        helper.setText(R.id.tv_title, item.getConditions_cn());

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_item, item.getEffective_time());

        helper.setText(R.id.tv_coupon, item.getCoupon_type());

        LinearLayout ly_bac = helper.getView(R.id.ly_bac);
        ImageView iv_label = helper.getView(R.id.iv_label);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        TextView tv_receive = helper.getView(R.id.tv_receive);
        // A value outside 1 to 3 matches no branch, so the views keep whatever a recycled row last
        // showed.
        if (selPosition == 1) {
            iv_label.setVisibility(View.GONE);
            tv_receive.setVisibility(View.VISIBLE);
            ly_bac.setBackgroundResource(R.drawable.coupon_bac_sel);
            tv_coupon.setBackgroundResource(R.drawable.bg_coupon_text1);
        } else if (selPosition == 2) {
            // States 2 and 3 differ only in the label image, coupon_str_2 versus coupon_str_3.
            // State 1 sets no image because its label is hidden.
            iv_label.setImageResource(R.drawable.coupon_str_2);
            ly_bac.setBackgroundResource(R.drawable.coupon_bac_nor);
            tv_receive.setVisibility(View.GONE);
            iv_label.setVisibility(View.VISIBLE);
            tv_coupon.setBackgroundResource(R.drawable.bg_coupon_text2);
        } else if (selPosition == 3) {
            iv_label.setImageResource(R.drawable.coupon_str_3);
            ly_bac.setBackgroundResource(R.drawable.coupon_bac_nor);
            tv_receive.setVisibility(View.GONE);
            iv_label.setVisibility(View.VISIBLE);
            tv_coupon.setBackgroundResource(R.drawable.bg_coupon_text2);
        }
    }

}
