/*
 * Renders one row per shop in the order confirmation list, showing the shop name, its thumbnail
 * and a nested list of that shop's goods. The constructor takes no data, so rows are supplied
 * later through BaseQuickAdapter.
 */
package com.callalia.yuandiyoupin.core.oldadapter.buy;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

/**
 * @desc 确认订单商店条目的适配器
 */

public class PlaceOrderGroupAdapter extends BaseQuickAdapter<BuyInfoResultBean.GoodsBeanX,BaseViewHolder> {
    public PlaceOrderGroupAdapter() {
        super(R.layout.item_list_place_order_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyInfoResultBean.GoodsBeanX item) {
        helper.setText(R.id.tv_shop_name,item.getShop_name());

        ImageLoadUtils.loadImage(helper.getView(R.id.iv_pic),item.getShop_thumb());

        // Each bind creates a new LinearLayoutManager and a new PlaceOrderChildAdapter on this
        // row's item, so the nested list is replaced and a recycled row shows the current shop's
        // goods.
        RecyclerView recyclerView = helper.getView(R.id.list_goods);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        PlaceOrderChildAdapter adapter= new PlaceOrderChildAdapter(item.getGoods());
        recyclerView.setAdapter(adapter);
    }
}
