/*
 * Row adapter for a shop's goods: each oldbean GoodsBean becomes one row with its name, price and
 * thumbnail.
 */
package com.callalia.yuandiyoupin.core.oldadapter.near;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class NearShopGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public NearShopGoodsAdapter() {
        // Only the row layout is set here; the items are supplied to the adapter afterwards.
        super(R.layout.item_list_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        // Uses the order-goods layout. The price gets a "￥" prefix, so "12.00" shows as "￥12.00".
        helper.setText(R.id.tv_goods_name,item.getName())
                .setText(R.id.tv_goods_price,"￥"+item.getPrice());

        // Rows are recycled, so the image is set on every bind; otherwise a previous item's
        // thumbnail could remain.
        ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_pic)),item.getThumb());
    }
}
