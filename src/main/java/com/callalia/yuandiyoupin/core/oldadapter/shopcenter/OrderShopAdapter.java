/*
 * Lists a shop's orders, one row per OrderShopBean.ListBean, showing order number, status text,
 * goods image, name, spec, unit price, count and total. Rows use the inner ViewHolder, which
 * ButterKnife binds in its constructor, so convert writes straight to its fields without id
 * lookups.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shopcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderShopBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class OrderShopAdapter extends BaseQuickAdapter<OrderShopBean.ListBean, OrderShopAdapter.ViewHolder> {

    public OrderShopAdapter() {
        super(R.layout.item_list_shop_order);
    }

    @Override
    protected void convert(OrderShopAdapter.ViewHolder helper, OrderShopBean.ListBean item) {
        helper.tvOrderNo.setText(item.getOrder_no());
        helper.tvOrderStatus.setText(item.getOrder_status_str());
        ImageLoadUtils.loadImage(helper.ivPic, item.getGoods_thumb());
        helper.tvGoodsName.setText(item.getGoods_name());

        // Fixed prefixes are joined with the bean values. For spec "红色", price "19.90" and count
        // 2, the row reads "规格：红色", "￥19.90" and "x2".
        helper.tvGoodsGuige.setText("规格：" + item.getGoods_spec_price_name());
        helper.tvGoodsPrice.setText("￥" + item.getGoods_price());
        helper.tvGoodsNum.setText("x" + item.getGoods_num());
        // Unlike the unit price, the total has no currency prefix here, so any symbol must come
        // from the value itself or from the layout.
        helper.tvSfk.setText(item.getGoods_total());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_guige)
        TextView tvGoodsGuige;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_sfk)
        TextView tvSfk;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.rl_bottom)
        LinearLayout rlBottom;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
