/*
 * Fills each pick-up point row from one PicksiteBean.PicksiteList entry, writing the labelled
 * name, address, phone and opening hours into item_list_picksite.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.PicksiteBean;

public class PicksiteAdapter extends BaseQuickAdapter<PicksiteBean.PicksiteList, BaseViewHolder> {

    public PicksiteAdapter() {
        super(R.layout.item_list_picksite);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicksiteBean.PicksiteList item) {
        helper.setText(R.id.tv_name, "名称：" + item.getTitle());
        // The four address parts are joined with no separator, and Java string concatenation turns
        // a null part into the text "null".
        helper.setText(R.id.tv_address, "地址：" + item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
        helper.setText(R.id.tv_phone, "电话：" + item.getPhone());
        // For work_day "周一至周五", start "09:00" and end "18:00", the row reads "营业时间：周一至周五
        // 09:00-18:00", with two spaces before the times.
        helper.setText(R.id.tv_item, "营业时间：" + item.getWork_day() + "  " + item.getWork_time_start() + "-" + item.getWork_time_end());
    }
}
