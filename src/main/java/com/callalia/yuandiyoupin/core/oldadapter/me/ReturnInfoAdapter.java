/*
 * Shows one image per row from an ImageBean list, with no click handling or delete control.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.ImageBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class ReturnInfoAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public ReturnInfoAdapter() {
        super(R.layout.item_list_order2_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // Only the image URL is used; any other ImageBean fields are ignored here.
        ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_pic)), item.getImg());
    }
}
