/*
 * Lists the user's fans with avatar, real name, phone and level.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.FansBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class FansAdapter extends BaseQuickAdapter<FansBean.ListBean, BaseViewHolder> {
    public FansAdapter() {
        super(R.layout.item_list_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.ListBean item) {
        // The avatar goes through loadHeaderImage, while the other adapters here use loadImage.
        ImageLoadUtils.loadHeaderImage(((ImageView) helper.getView(R.id.iv_user_photo)), item.getHeadimgurl());
        helper.setText(R.id.tv_1, item.getRealname());
        helper.setText(R.id.tv_2,item.getPhone());
        // The level is written as text into iv_vip, so setText needs that view to be a TextView.
        helper.setText(R.id.iv_vip,item.getLevel());
    }
}
