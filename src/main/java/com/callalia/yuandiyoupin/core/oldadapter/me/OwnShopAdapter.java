/*
 * Binds a shop row with its image, name, address and a revenue line built from the shop's total.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.near.ShopBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class OwnShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public OwnShopAdapter() {
        super(R.layout.item_own_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_pic)), item.getThumb());
        // The total is wrapped in fixed text, so a total of "120" shows as "营业额：120元".
        helper.setText(R.id.tv_name,item.getShop_name())
                .setText(R.id.tv_description,"营业额："+ item.getTotal()+"元")
                .setText(R.id.tv_address,item.getAddress());
    }
}
