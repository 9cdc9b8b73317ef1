/*
 * Shows a sub-order's refund types, each with its title and a check image that reflects isChecked.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.order.SubOrderDBean;

public class AfterSaleAdapter extends BaseQuickAdapter<SubOrderDBean.RefundTypeBean, BaseViewHolder> {
    public AfterSaleAdapter() {
        super(R.layout.item_list_after_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubOrderDBean.RefundTypeBean item) {
        helper.setText(R.id.tv_price,item.getTitle());
        ImageView cb_check_all=helper.getView(R.id.cb_check_all);
        // Both branches set the image, so a recycled row always shows this item's state. Changing
        // isChecked takes effect only when the row is bound again.
        if (item.isChecked()){
            cb_check_all.setImageResource(R.drawable.coupon_btn_checked_true);
        }else{
            cb_check_all.setImageResource(R.drawable.coupon_btn_checked_false);
        }
    }
}
