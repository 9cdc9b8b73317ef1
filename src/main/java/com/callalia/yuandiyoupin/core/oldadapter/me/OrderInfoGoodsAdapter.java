/*
 * Renders each goods line of an order detail: the thumbnail, name, quantity, price and spec text,
 * plus two action buttons whose labels and visibility depend on the item's order status string.
 * The buttons do no work themselves. A click posts an RxBus event that carries the tracking
 * number, the item id or the goods id, and the subscriber for that code handles it. The status
 * switch sets the labels and the click listeners pick their branch, and both key on the same
 * values "2" and "3", so they must be changed together.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderInfoBean;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;

public class OrderInfoGoodsAdapter extends BaseQuickAdapter<OrderInfoBean.GoodsListBeanX.GoodsListBean, BaseViewHolder> {
    public OrderInfoGoodsAdapter() {
        super(R.layout.item_list_order_info_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.GoodsListBeanX.GoodsListBean item) {
        ImageLoadUtils.loadImage((ImageView) helper.getView(R.id.iv_goods_img), item.getGoods_thumb());
        // Quantity and price get their prefixes here, so goods_num "2" and goods_price "59.00"
        // show as "x2" and "￥59.00"; the bean values are expected without those symbols.
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_num, "x" + item.getGoods_num())
                .setText(R.id.tv_price, "￥" + item.getGoods_price())
                .setText(R.id.tv_goods_guige, item.getGoods_spec_price_name());

        final TextView tv1 = helper.getView(R.id.tv_1);
        final TextView tv2 = helper.getView(R.id.tv_2);
        // Listeners are attached again on every bind, replacing any left on a recycled row. The
        // status is read from the bound item at click time, so on a row whose status is neither
        // "2" nor "3" a click posts nothing.
        tv1.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (item.getOrder_status().equals("2")) {//待收货
                    // For status "2" the left button posts the tracking number under
                    // VIEW_LOGISTICS. For "3" it posts the item id, not the goods id, under
                    // AFTER_SALE.
                    RxBus.getDefault().post(RxCodeConstants.VIEW_LOGISTICS, item.getTracking_number());//物流跟踪

                } else if (item.getOrder_status().equals("3")) {
                    RxBus.getDefault().post(RxCodeConstants.AFTER_SALE, item.getId());//申请售后

                }
            }
        });
        // Both branches of the right button post the goods id, under CONFIRM_RECEIPT for "2" and
        // TO_EVALUATE for "3".
        tv2.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (item.getOrder_status().equals("2")) {//待收货
                    RxBus.getDefault().post(RxCodeConstants.CONFIRM_RECEIPT, item.getGoods_id());//确认收货

                } else if (item.getOrder_status().equals("3")) {
                    RxBus.getDefault().post(RxCodeConstants.TO_EVALUATE, item.getGoods_id());//跳转到 评价页面

                }
            }
        });

        // In this adapter library setGone(id, true) makes the view VISIBLE and false makes it
        // GONE, so the tv_zy tag shows only when shop_id is exactly "0".
        if (item.getShop_id().equals("0")) {
            helper.setGone(R.id.tv_zy,true);
        }else{
            helper.setGone(R.id.tv_zy,false);
        }

        LogUtils.e("商品状态" + item.getOrder_status());

        // Both buttons are set to GONE before the switch, so a recycled row never keeps the
        // buttons from an earlier status. Statuses the switch does not list also end with both
        // buttons hidden.
        helper.setGone(R.id.tv_1, false);
        helper.setGone(R.id.tv_2, false);
        switch (item.getOrder_status()) {
            // Every listed status except "2" and "3" only repeats the hidden state set just above.
            case "0":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);


                break;
            case "1":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);

                break;
            case "2":
                // Only "2" and "3" reveal the buttons. The labels set in these two cases must
                // match the actions the click listeners take for the same status.
                helper.setText(R.id.tv_1, "查看物流")
                        .setText(R.id.tv_2, "确认收货")
                        .setGone(R.id.tv_1, true)
                        .setGone(R.id.tv_2, true);

                break;
            case "3":
                helper.setText(R.id.tv_1, "申请售后")
                        .setText(R.id.tv_2, "去评价")
                        .setGone(R.id.tv_1, true)
                        .setGone(R.id.tv_2, true);
                break;
            case "4":

                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);

            case "5":

                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);
                break;

            case "-1":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);


                break;
            case "-2":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);

                break;
            case "-3":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);
                break;

            case "-4":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);

                break;
            case "-5":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);

                break;
            case "-6":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);

                break;
            case "-7":
                helper.setGone(R.id.tv_1, false)
                        .setGone(R.id.tv_2, false);

                break;
        }

    }
}
