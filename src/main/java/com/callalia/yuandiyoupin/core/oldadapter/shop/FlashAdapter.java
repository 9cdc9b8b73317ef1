package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.indexout.GroupGoodsBean;

/**
 * Rows of GroupGoodsBean.ListBean in item_list_flas. None of the item's fields are bound to the
 * views.
 */
public class FlashAdapter extends BaseQuickAdapter<GroupGoodsBean.ListBean, BaseViewHolder> {
    public FlashAdapter() {
        super(R.layout.item_list_flas);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupGoodsBean.ListBean item) {


    }
}
