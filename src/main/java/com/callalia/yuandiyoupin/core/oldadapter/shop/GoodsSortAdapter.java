/*
 * Lists the left-hand categories and marks one as selected, tracking it by adapter position in
 * selPosition. setSelPosition stores the new position and rebinds every row, so the old mark
 * clears and the new one appears in one pass.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.orderin.GoodsCategoryLeft;

public class GoodsSortAdapter extends BaseQuickAdapter<GoodsCategoryLeft, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked before any selection is made.
     */
    private int selPosition = 0;

    public GoodsSortAdapter() {
        super(R.layout.item_list_category_left);
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryLeft item) {
        helper.setText(R.id.tv_item, item.getName());
        TextView textView = helper.getView(R.id.tv_item);
        // With selPosition 2, only the third row shows iv_selected and has its text view in the
        // selected state. Every other row has both cleared, so a recycled row does not keep an old
        // mark.
        if (selPosition == helper.getPosition()) {
            helper.setVisible(R.id.iv_selected, true);
            textView.setSelected(true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
            textView.setSelected(false);
        }
    }
}
