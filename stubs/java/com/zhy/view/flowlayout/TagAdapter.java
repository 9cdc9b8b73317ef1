// Stands in for com.zhy.view.flowlayout.TagAdapter (flowlayout-lib, not served): gives TagFlowLayout one view per
// item; notifyDataChanged() makes the layout build its tags again.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Package-private here, though the library's getCount and getItem are public.
     */
    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.buildTags();
        }
    }
}
