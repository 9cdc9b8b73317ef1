/*
 * Binds each category group into a row with the group's name above a nested three-column grid of
 * its children. Every bind builds a new GoodsCategoryRightChildAdapter filled from item.getGc().
 * Tapping a child opens SpecialAreaActivity with that child's id and name.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.orderin.GoodsCategoryLeft;
import com.callalia.yuandiyoupin.core.ui.shop.SpecialAreaActivity;

public class GoodsCategoryRightGroupAdapter extends BaseQuickAdapter<GoodsCategoryLeft.GcBeanX, BaseViewHolder> {
    public GoodsCategoryRightGroupAdapter() {
        super(R.layout.item_list_category_right_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsCategoryLeft.GcBeanX item) {
        helper.setText(R.id.tv_item, item.getName());
        RecyclerView rvContent = helper.getView(R.id.list_content);
        // A new GridLayoutManager is made on each bind. Its span count of 3 sets how many child
        // cells share a line, so 7 children fill three lines of 3, 3 and 1.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 3));

        final GoodsCategoryRightChildAdapter adapter = new GoodsCategoryRightChildAdapter();
        rvContent.setAdapter(adapter);
        adapter.addData(item.getGc());

        // The listener's adapter parameter is the child adapter, not this one, so position indexes
        // the group's children.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The casts are needed because the raw listener type returns Object from getItem.
                SpecialAreaActivity.start(mContext,((GoodsCategoryLeft.GcBeanX.GcBean) adapter.getItem(position)).getId(),((GoodsCategoryLeft.GcBeanX.GcBean) adapter.getItem(position)).getName());
            }
        });
    }
}
