/*
 * Binds a category tile from a CatelistBean, showing the category name with its image.
 */
package com.callalia.yuandiyoupin.core.oldadapter.near;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.indexout.CatelistBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class NearFlAdapter extends BaseQuickAdapter<CatelistBean, BaseViewHolder> {
    public NearFlAdapter() {
        super(R.layout.item_list_shop_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatelistBean item) {
        helper.setText(R.id.tv_text, item.getName());
        ImageLoadUtils.loadImage(((ImageView) helper.getView(R.id.iv_pic)),item.getImg());

    }
}
