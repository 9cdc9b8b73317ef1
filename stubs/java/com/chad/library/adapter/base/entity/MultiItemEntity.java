// Stands in for com.chad.library.adapter.base.entity.MultiItemEntity (BaseRecyclerViewAdapterHelper, not served):
// a row that tells its item type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
