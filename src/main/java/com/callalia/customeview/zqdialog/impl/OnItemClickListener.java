/*
 * Called with the tapped item and its index in the list.
 */
package com.callalia.customeview.zqdialog.impl;

/**
 * 底部选择框的条目点击回调，position 为条目在列表中的下标
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
