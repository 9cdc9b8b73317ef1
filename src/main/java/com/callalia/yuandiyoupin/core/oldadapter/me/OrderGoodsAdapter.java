/*
 * Shows the goods of a single-item order as rows from item_list_order_goods, each with the goods
 * name and thumbnail. Tapping ly_1 in a row calls the listener set through
 * setOnEditBtnClickListener. OrderAdapter wires that listener to report its own row position.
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

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    private OnEditBtnClickListener onEditBtnClickListener = null;

    public void setOnEditBtnClickListener(OnEditBtnClickListener onEditBtnClickListener) {
        this.onEditBtnClickListener = onEditBtnClickListener;
    }

    public OrderGoodsAdapter() {
        super(R.layout.item_list_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder binding, OrderGoodsBean bean) {
        binding.setText(R.id.tv_goods_name, bean.getGoods_name());
         ImageLoadUtils.loadImage(binding.getView(R.id.iv_pic),bean.getGoods_thumb());

        // The handler is set on every convert, replacing the one from the row's previous item. It
        // reads the listener field when the tap happens, so a listener set after binding still
        // takes effect.
        LinearLayout l1 = binding.getView(R.id.ly_1);
        l1.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // With no listener set, the tap is ignored.
                if (onEditBtnClickListener != null) {
                    onEditBtnClickListener.onClick();
                }
            }
        });
    }

    /**
     * The callback has no arguments, so the caller must supply any position it needs.
     */
    public interface OnEditBtnClickListener {
        void onClick();
    }
}
