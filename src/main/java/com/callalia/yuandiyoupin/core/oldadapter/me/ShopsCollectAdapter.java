/*
 * Binds a collected shop into the same row layout that NearShopAdapter uses, filling only the
 * image, name and address.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.ShopsCollectBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class ShopsCollectAdapter extends BaseQuickAdapter<ShopsCollectBean, BaseViewHolder> {
    public ShopsCollectAdapter() {
        super(R.layout.item_list_near_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsCollectBean item) {
        ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_pic)), item.getThumb());
        helper.setText(R.id.tv_name, item.getShop_name())
                .setText(R.id.tv_address, item.getAddress());

        // The shared layout also has description and distance lines. They are set to GONE so the
        // row collapses around them rather than showing stale or empty text.
        helper.setGone(R.id.tv_description, false)
                .setGone(R.id.tv_distance, false);

    }
}
