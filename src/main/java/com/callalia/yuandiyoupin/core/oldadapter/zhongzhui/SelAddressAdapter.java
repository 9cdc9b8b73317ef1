/*
 * Row adapter whose items are AMap PoiItem objects taken straight from the search, with no
 * conversion to an app bean.
 */
package com.callalia.yuandiyoupin.core.oldadapter.zhongzhui;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;

/**
 * POI search result row of SelAddressLatlngActivity: the place name and its address.
 */
public class SelAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public SelAddressAdapter() {
        super(R.layout.item_list_sel_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Both texts come directly from the PoiItem; an empty snippet leaves the address line
        // blank.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_address, item.getSnippet());
    }
}
