/*
 * Lists collected goods with thumbnail, name and price, using the old goods row layout.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.CollectResultBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class GoodsCollectAdapter extends BaseQuickAdapter<CollectResultBean,BaseViewHolder> {
    public GoodsCollectAdapter() {
        super(R.layout.old_item_list_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectResultBean item) {
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_image),item.getThumb());
        helper.setText(R.id.tv_goods_name,item.getName());
        // Unlike GoodsAdapter, no currency sign is added, so a price of 9.9 shows as 9.9.
        helper.setText(R.id.tv_price,item.getPrice());
    }
}
