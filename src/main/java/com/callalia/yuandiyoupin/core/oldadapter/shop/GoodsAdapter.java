/*
 * Binds each GoodsBean into an old_item_list_goods row with its thumbnail, name and price.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.old_item_list_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_image), item.getThumb());
        helper.setText(R.id.tv_goods_name, item.getName());
        // Unlike FlashAdapter and Goods1Adapter, no ￥ sign is added here; the price string appears
        // exactly as the bean holds it.
        helper.setText(R.id.tv_price, item.getPrice());
    }
}
