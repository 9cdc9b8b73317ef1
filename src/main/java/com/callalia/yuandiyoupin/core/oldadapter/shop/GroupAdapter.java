/*
 * Binds each group-buy ListBean into an item_list_group row: thumbnail, name, group price, team
 * size, and a summary line with the single price and the count.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.indexout.GroupGoodsBean;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

public class GroupAdapter extends BaseQuickAdapter<GroupGoodsBean.ListBean, BaseViewHolder> {
    public GroupAdapter() {
        super(R.layout.item_list_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupGoodsBean.ListBean item) {
        ImageLoadUtils.loadImage(helper.getView(R.id.iv_goods_img), item.getThumb());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getGroup_price());
        // A team size of 3 shows as "3人团".
        helper.setText(R.id.tv_num, item.getTeam_people_num() + "人团");
        // With price 59 and group_num 120, this reads "单买价：￥59 | 已拼120件". group_price on the line
        // above gets no ￥ sign.
        helper.setText(R.id.tv_zh, "单买价：￥" + item.getPrice() + " | " + "已拼" + item.getGroup_num() + "件");
    }
}
