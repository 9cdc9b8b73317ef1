/*
 * Lists asset records with remark, amount and creation date, each shown as returned.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.ZiChanBean;

public class MyAssetAdapter extends BaseQuickAdapter<ZiChanBean.ListBean, BaseViewHolder> {
    public MyAssetAdapter() {
        super(R.layout.item_list_my_asset);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiChanBean.ListBean item) {
        // Each bind logs the remark through LogUtils before showing it, so scrolling writes one
        // log line per bound row.
        LogUtils.e(item.getRemark());
        helper.setText(R.id.tv_remark,item.getRemark());
        helper.setText(R.id.tv_price,item.getAmount());
        helper.setText(R.id.tv_time, item.getCre_date());
    }
}
