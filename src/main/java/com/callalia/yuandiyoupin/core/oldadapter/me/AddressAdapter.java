/*
 * Lists delivery addresses with consignee, phone, full address and a marker that appears only on
 * the default address. The @BindView fields are filled by AddressAdapter_ViewBinding, while
 * convert writes through the view holder instead.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    public AddressAdapter() {
        super(R.layout.item_list_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_name, item.getConsignee());
        helper.setText(R.id.tv_phone, item.getPhone());
        // The province, city, district and street are joined with no separators between them.
        helper.setText(R.id.tv_address, item.getProvince_name() + item.getCity_name() + item.getDistrict_name() + item.getAddress());
        // is_default is compared with the string "1". Any other value hides the marker, which also
        // resets it on a recycled row.
        helper.setVisible(R.id.tv_default, item.getIs_default().equals("1"));
    }
}
