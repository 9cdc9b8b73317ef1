/*
 * Renders menu buttons, each with an icon and a title from a MeBtnItemBean.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.me.MeBtnItemBean;

public class MeBtnItemAdapter extends BaseQuickAdapter<MeBtnItemBean, BaseViewHolder> {
    public MeBtnItemAdapter() {
        super(R.layout.item_list_me_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeBtnItemBean item) {
        // getIcon must return a drawable resource id, since setImageResource loads by id.
        helper.setImageResource(R.id.iv_pic,item.getIcon());
        helper.setText(R.id.tv_text,item.getTitle());
    }
}
