/*
 * Binds one goods line of a shop group in order confirmation: name, spec, unit price, quantity and
 * thumbnail. PlaceOrderGroupAdapter builds one of these for each shop row and passes in that
 * shop's goods list.
 */
package com.callalia.yuandiyoupin.core.oldadapter.buy;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

import java.util.List;

/**
 * @desc 确认订单商品子条目的适配器
 */

public class PlaceOrderChildAdapter extends BaseQuickAdapter<BuyInfoResultBean.GoodsBeanX.GoodsBean,BaseViewHolder> {
    public PlaceOrderChildAdapter(@Nullable List<BuyInfoResultBean.GoodsBeanX.GoodsBean> data) {
        super(R.layout.item_list_place_order_child,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyInfoResultBean.GoodsBeanX.GoodsBean item) {
        helper.setText(R.id.tv_name,item.getGoods_name());
        helper.setText(R.id.tv_guige,item.getSpec_name());
        // Price and quantity are joined as strings without formatting, so a goods_price of 12.5
        // and a goods_num of 2 show as ￥12.5/件 and ×2.
        helper.setText(R.id.tv_price,"￥"+item.getGoods_price()+"/件");
        helper.setText(R.id.tv_num,"×"+item.getGoods_num());
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_pic),item.getGoods_thumb());
    }
}
