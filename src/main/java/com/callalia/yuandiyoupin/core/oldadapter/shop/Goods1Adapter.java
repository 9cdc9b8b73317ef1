/*
 * Binds each Goods1Bean into an item_shop_goods cell showing only the thumbnail and the price; the
 * name is not displayed.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.indexout.Goods1Bean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class Goods1Adapter extends BaseQuickAdapter<Goods1Bean, BaseViewHolder> {

    public Goods1Adapter() {
        super(R.layout.item_shop_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods1Bean item) {
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_pic), item.getThumb());
        // The raw price gets a ￥ prefix, so "25" shows as "￥25".
        helper.setText(R.id.tv_text, "￥" + item.getPrice());
    }
}
