/*
 * Uses BaseQuickAdapter's single-layout form: the constructor names the row layout, and the
 * library calls convert once for each row it binds, passing the list item for that position.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.indexout.GroupGoodsBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

/**
 * Flash-sale rows of GroupGoodsBean.ListBean in item_list_flas: thumbnail, name and price.
 */
public class FlashAdapter extends BaseQuickAdapter<GroupGoodsBean.ListBean, BaseViewHolder> {
    public FlashAdapter() {
        super(R.layout.item_list_flas);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupGoodsBean.ListBean item) {
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_goods_img), item.getThumb());
        helper.setText(R.id.tv_name, item.getName());
        // The price is shown after a ￥ sign exactly as the bean gives it, so "9.90" becomes
        // "￥9.90".
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
    }
}
