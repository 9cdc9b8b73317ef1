/*
 * Shows category tiles, each with an image and a name taken from a CatelistBean, using the
 * item_list_shop_type layout.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.indexout.CatelistBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class ShopZhuanQuAdapter extends BaseQuickAdapter<CatelistBean, BaseViewHolder> {

    public ShopZhuanQuAdapter() {
        super(R.layout.item_list_shop_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatelistBean item) {
        // The tile registers no child click ids, so any tap handling must come from an item click
        // listener set on the adapter.
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_pic), item.getImg());
        helper.setText(R.id.tv_text, item.getName());
    }
}
