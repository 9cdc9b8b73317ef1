/*
 * Lists the shops of an order detail, one row per OrderInfoBean.GoodsListBeanX. Each row shows the
 * shop name, a phone row that dials the shop, and a nested vertical list of that shop's goods
 * filled by OrderInfoGoodsAdapter. Every convert builds a fresh nested adapter and layout manager,
 * so a reused row never shows the previous shop's goods.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderInfoBean;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.vondear.rxtool.RxDeviceTool;

public class OrderInfoAdapter extends BaseQuickAdapter<OrderInfoBean.GoodsListBeanX, OrderInfoAdapter.ViewHolder> {

    public OrderInfoAdapter() {
        super(R.layout.item_list_order_info);
    }

    @Override
    protected void convert(ViewHolder binding,  OrderInfoBean.GoodsListBeanX  orderBean) {
        binding.tvShopName.setText(orderBean.getShop_name());
        // The phone number is read from orderBean when the tap happens. The handler is replaced on
        // each bind, so a recycled row dials its current shop.
        binding.rlPhone.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RxDeviceTool.dial(mContext,orderBean.getPhone());// 拨号
            }
        });
        binding.listContent.setLayoutManager(new LinearLayoutManager(mContext));
        OrderInfoGoodsAdapter adapter = new OrderInfoGoodsAdapter();
        binding.listContent.setAdapter(adapter);
        // The goods are added after the adapter is attached, and addData reports the inserted
        // range so the nested list shows them.
        adapter.addData(orderBean.getGoods_list());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.rl_phone)
        RelativeLayout rlPhone;
        @BindView(R.id.list_content)
        RecyclerView listContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
