/*
 * Binds a nearby shop row with the shop image, name, address, description and distance. Each text
 * field is shown exactly as the bean provides it.
 */
package com.callalia.yuandiyoupin.core.oldadapter.near;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.near.ShopBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class NearShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public NearShopAdapter() {
        super(R.layout.item_list_near_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_pic)),item.getThumb());
        helper.setText(R.id.tv_name, item.getShop_name())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_description,  item.getDescription())
                .setText(R.id.tv_distance, item.getDistance());
    }
}
