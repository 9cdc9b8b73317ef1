/*
 * Binds each article of MessageCenterBean into an item_list_message_center row, showing its title
 * and its time as text made by DateUtils.stampToStr.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.MessageCenterBean;
import com.callalia.yuandiyoupin.utils.DateUtils;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterBean.ArticleBean, BaseViewHolder> {

    public MessageCenterAdapter() {
        super(R.layout.item_list_message_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterBean.ArticleBean item) {
        // The title is logged every time a row is bound.
        LogUtils.e(item.getTitle());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, DateUtils.stampToStr(item.getTime()));
    }
}
