/*
 * Shows one avatar per GroupUserBean in an itme_list_participate_group row, loading headimgurl
 * through ImageLoadUtils; no other field of the bean is used.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.GroupUserBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class DialogParticipateAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {
    public DialogParticipateAdapter() {
        super(R.layout.itme_list_participate_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserBean item) {
        // The avatar URL is logged on every bind, so it is written again each time a row scrolls
        // back into view.
        LogUtils.e(item.getHeadimgurl());
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_user_photo), item.getHeadimgurl());
    }
}
