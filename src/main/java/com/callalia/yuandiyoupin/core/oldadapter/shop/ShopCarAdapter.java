/*
 * Renders the shopping cart as one row per shop, and each row holds a nested list of that shop's
 * goods. For every shop row, convert binds the name and checkbox, wires the name to open the shop
 * page, and builds a fresh ShopCarGoodsAdapter for the goods list. The listener stored by
 * setOnGoodsItemChildClickListener is handed to each nested adapter, so clicks on the child views
 * that goods rows register reach whoever set it.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.bean.orderout.ShopCarBean;
import com.callalia.yuandiyoupin.core.ui.near.ShopDetailActivity;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.ToastUtils;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean, BaseViewHolder> {

    /**
     * Shared by every nested goods adapter built in convert, and read only at bind time, so it
     * must be set before rows are bound; rows bound earlier get no listener until they are
     * rebound.
     */
    private OnItemChildClickListener onGoodsItemChildClickListener;

    public ShopCarAdapter() {
        super(R.layout.item_list_shop_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean item) {
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        helper.setChecked(R.id.cb_check, item.isCheck());
        // Clicks on cb_check go to this adapter's own OnItemChildClickListener. The shown state
        // comes only from item.isCheck(), so the handler must update the bean or a rebind restores
        // the old state.
        helper.addOnClickListener(R.id.cb_check);

        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        // A new listener is attached on every bind and replaces the one from the row's previous
        // item, so a tap always acts on the current item.
        tvShopName.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Shop id "0" (self-run) shows a toast instead of opening the shop page.
                if (item.getShop_id().equals("0")) {
                    ToastUtils.showLongSafe("自营店铺，无法查看");
                    return;
                }
                ShopDetailActivity.start(mContext, item.getShop_id(), item.getShop_name());
            }
        });


        // Because each bind creates a new goods adapter, a recycled shop row never shows the
        // previous shop's goods, but the nested list is rebuilt every time.
        ShopCarGoodsAdapter goodsAdapter = new ShopCarGoodsAdapter();

        RecyclerView rvGoods = helper.getView(R.id.list_goods);
        // The cast expects the RecyclerView's default animator. Turning off change animations
        // stops goods rows from cross-fading when they are notified as changed.
        DefaultItemAnimator animator = (DefaultItemAnimator) rvGoods.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(goodsAdapter);
        if (onGoodsItemChildClickListener != null) {
            goodsAdapter.setOnItemChildClickListener(onGoodsItemChildClickListener);
        }

        // addData appends to the new adapter's empty list, so the nested list holds exactly this
        // shop's goods.
        goodsAdapter.addData(item.getGoods_list());
    }

    public void setOnGoodsItemChildClickListener(OnItemChildClickListener onGoodsItemChildClickListener) {
        this.onGoodsItemChildClickListener = onGoodsItemChildClickListener;
    }
}
