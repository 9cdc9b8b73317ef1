/*
 * Fills a goods row from a GoodsBean with its subtitle, name, price and image. Data is supplied
 * after construction through BaseQuickAdapter.
 */
package com.callalia.yuandiyoupin.core.oldadapter.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public GoodsAdapter() {
        super(R.layout.item_list_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_title,item.getSubhead());
        helper.setText(R.id.tv_goods_name,item.getName());
        // The price is appended to the currency sign as returned, so a price of 9.9 shows as ￥9.9.
        helper.setText(R.id.tv_price,"￥"+item.getPrice());
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_image),item.getThumb());
    }
}
