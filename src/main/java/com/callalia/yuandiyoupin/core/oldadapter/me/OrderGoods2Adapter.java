/*
 * Shows the goods of an order as thumbnail rows from item_list_order_goods2. OrderAdapter uses it
 * for orders with more than one item. Each convert loads the thumbnail and sets a handler on lt_1
 * that calls the listener from setOnEditBtnClickListener, if one is set.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.buy.OrderGoodsBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;

public class OrderGoods2Adapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    private OnEditBtnClickListener onEditBtnClickListener = null;

    public void setOnEditBtnClickListener(OnEditBtnClickListener onEditBtnClickListener) {
        this.onEditBtnClickListener = onEditBtnClickListener;
    }

    public OrderGoods2Adapter() {
        super(R.layout.item_list_order_goods2);
    }

    @Override
    protected void convert(BaseViewHolder binding, OrderGoodsBean bean) {
         ImageLoadUtils.loadImage(binding.getView(R.id.iv_pic),bean.getGoods_thumb());
        LinearLayout l1 = binding.getView(R.id.lt_1);
        // A new handler replaces the previous one on every bind. It reads the listener field at
        // tap time, so a recycled row calls whatever listener is current.
        l1.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // If no listener was set, the tap does nothing.
                if (onEditBtnClickListener != null) {
                    onEditBtnClickListener.onClick();
                }
            }
        });
    }
    /**
     * The callback carries no item position, so OrderAdapter adds the outer row's position itself.
     */
    public interface OnEditBtnClickListener {
        void onClick();
    }
}
