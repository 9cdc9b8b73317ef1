/*
 * Lists bank cards by bank name and a masked card number that shows only the last four characters.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.accountin.BankCardBean;

public class BankCardsAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {
    public BankCardsAdapter() {
        super(R.layout.item_list_bank_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
        helper.setText(R.id.tv_bank_name, item.getBank_name());
        // Shorter numbers skip the masked text. For a cart_no of 6222001234 (length 10),
        // substring(6, 10) gives 1234, which shows as **** **** **** 1234.
        if (item.getCart_no().length() >= 4) {
            helper.setText(R.id.tv_bank_code_pre, "**** **** **** " + item.getCart_no().substring(item.getCart_no().length() - 4, item.getCart_no().length()));
        }
    }
}
