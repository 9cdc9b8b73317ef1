/*
 * Shows refund reasons as a numbered list of plain strings.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;

public class RefundReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RefundReasonAdapter() {
        super(R.layout.item_list_after_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The number is the holder's position plus one, so the first reason "X" reads "1.X".
        helper.setText(R.id.tv_name,helper.getPosition()+1+"."+item);
    }
}
