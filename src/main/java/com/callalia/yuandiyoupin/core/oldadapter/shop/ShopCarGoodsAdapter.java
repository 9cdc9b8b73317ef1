/*
 * Binds one cart goods row inside a ShopCarAdapter shop row, showing the name, spec text, price,
 * count, thumbnail and check state. It registers four child views for clicks, which the outer
 * adapter's goods listener receives with this adapter as the source.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class ShopCarGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShopCarGoodsAdapter() {
        super(R.layout.item_list_shop_car_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_describe, item.getSpec_name());
        helper.setText(R.id.tv_goods_price, item.getGoods_price());
        helper.setText(R.id.tv_buy_num, item.getGoods_num());
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_pic), item.getGoods_thumb());

        // The box only mirrors isCheck() and this adapter never writes the flag back, so the click
        // handler must change the bean and refresh for a tap to persist.
        helper.setChecked(R.id.cb_check, item.isCheck());

        // A handler reads these ids from view.getId(), so one OnItemChildClickListener can tell
        // the four clicks apart.
        helper.addOnClickListener(R.id.iv_desc);
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.cb_check);
    }
}
