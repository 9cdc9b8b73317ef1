/*
 * Binds each SpecListBean into a row with its name above a TagFlowLayout of its items, which
 * Guige2Adapter draws. A tap marks only that item within its group, then notifies the listener
 * given to setOnEditBtnClickListener. That listener must be set before any tag is tapped, because
 * onTagClick calls it directly.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shop.SpecListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuigeAdapter extends BaseQuickAdapter<SpecListBean, BaseViewHolder> {
    private OnEditBtnClickListener onEditBtnClickListener = null;
    /**
     * This field is overwritten on every bind, so it holds the layout of whichever row was bound
     * last.
     */
    private TagFlowLayout tagFlowLayout;

    public GuigeAdapter() {
        super(R.layout.item_list_guige);
    }

    public void setOnEditBtnClickListener(OnEditBtnClickListener onEditBtnClickListener) {
        this.onEditBtnClickListener = onEditBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecListBean item) {
        helper.setText(R.id.tv_item, item.getName());
        tagFlowLayout = helper.getView(R.id.id_flowlayout);
        // The adapter receives the bean's own list, so the setIs calls in the click handler change
        // what it draws.
        final Guige2Adapter guige2Adapter = new Guige2Adapter(item.getGoods_spec_item());
        tagFlowLayout.setAdapter(guige2Adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The group is reset first, then the tapped item is marked: tapping index 1 of
                // three items leaves "1", "2", "1". Other groups' items are untouched.
                for (int i = 0; i < item.getGoods_spec_item().size(); i++) {
                    item.getGoods_spec_item().get(i).setIs("1");
                }
                item.getGoods_spec_item().get(position).setIs("2");
                guige2Adapter.notifyDataChanged();

                onEditBtnClickListener.onClick();
                return false;
            }
        });
    }

    /*
    规格选择变化监听
     */
    public interface OnEditBtnClickListener {
        public void onClick();
    }
}
