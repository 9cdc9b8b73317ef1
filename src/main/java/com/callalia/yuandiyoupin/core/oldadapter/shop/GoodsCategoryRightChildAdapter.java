/*
 * Binds one child category per cell in item_list_category_right_child, showing its image and name.
 * GoodsCategoryRightGroupAdapter creates one of these for every group row, lays it out in a
 * three-column grid and handles its clicks.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.orderin.GoodsCategoryLeft;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class GoodsCategoryRightChildAdapter extends BaseQuickAdapter<GoodsCategoryLeft.GcBeanX.GcBean, BaseViewHolder> {
    public GoodsCategoryRightChildAdapter() {
        super(R.layout.item_list_category_right_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryLeft.GcBeanX.GcBean item) {
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_pic), item.getImg());
        helper.setText(R.id.tv_child, item.getName());
    }
}
