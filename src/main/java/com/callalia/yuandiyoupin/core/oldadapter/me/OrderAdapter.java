/*
 * Fills each row of an order list with the shop name, order number, status text, paid total, a
 * nested list of the order's goods and up to two action buttons. convert picks a vertical list for
 * one item or a sideways strip for several. A tap on a goods item goes to the listener from
 * setOnEditBtnClickListener with the row's position. Taps on the shop name, both buttons and ly_1
 * go through the base adapter's child-click callback instead. Each convert first hides the
 * buttons, so a reused row never keeps the previous order's buttons.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, OrderAdapter.ViewHolder> {
    private Context mContext1 = null;
    private OnEditBtnClickListener onEditBtnClickListener = null;
    public void setOnEditBtnClickListener(OnEditBtnClickListener onEditBtnClickListener) {
        this.onEditBtnClickListener = onEditBtnClickListener;
    }
    /**
     * Every row is inflated from item_list_order, and ViewHolder binds its fields from that
     * layout.
     */
    public OrderAdapter() {
        super(R.layout.item_list_order);
    }

    @Override
    protected void convert(ViewHolder binding,OrderBean mbean) {
          binding.tvOrderNo.setText(mbean.getOrder_no());
          binding.tvShopName.setText(mbean.getShop_name());

          // The nested list is made unfocusable so it cannot draw focus away from the outer row
          // while it is filled.
          binding.listContent.setFocusableInTouchMode(false);
         binding.listContent.setFocusable(false);

        // One goods item gets a vertical list that shows the name. Two or more get a horizontal
        // strip of thumbnails only. With zero goods neither branch runs and no new nested adapter
        // is set.
        if (mbean.getGoods().size() == 1) {
            binding.listContent.setLayoutManager(new LinearLayoutManager(mContext));
            OrderGoodsAdapter adapter = new OrderGoodsAdapter();
            adapter.addData(mbean.getGoods());
            binding.listContent.setAdapter(adapter);
            adapter.setOnEditBtnClickListener(new OrderGoodsAdapter.OnEditBtnClickListener() {

                @Override
                public void onClick() {
                    // The nested adapter reports no position, so the outer holder's position is
                    // passed on. The outer listener must be set before any tap, because it is
                    // called without a null check.
                    onEditBtnClickListener.onClick(binding.getPosition());
                }
            });

        } else if (mbean.getGoods().size() > 1){
            // A span count of 1 with HORIZONTAL orientation lays the goods out in one row that
            // scrolls sideways.
            binding.listContent.setLayoutManager(new GridLayoutManager(mContext, 1,GridLayoutManager.HORIZONTAL,false));
            OrderGoods2Adapter adapter = new OrderGoods2Adapter();
            adapter.addData(mbean.getGoods());
            binding.listContent.setAdapter(adapter);
            adapter.setOnEditBtnClickListener(new OrderGoods2Adapter.OnEditBtnClickListener() {
                @Override
                public void onClick() {
                    onEditBtnClickListener.onClick(binding.getPosition());
                }
            });

        }

          // These ids are registered with the base adapter's item child click callback, which
          // receives the tapped view and its position.
          binding.addOnClickListener(R.id.tv_shop_name);
          binding.addOnClickListener(R.id.tv_1);
          binding.addOnClickListener(R.id.tv_4);
          binding.addOnClickListener(R.id.ly_1);

          // Reset to hidden before the switch: rows are reused, and a status that shows nothing
          // would otherwise keep the last order's buttons.
          binding.tv1.setVisibility(View.GONE);
          binding.tv4.setVisibility(View.GONE);
          binding.rlBottom.setVisibility(View.GONE);
          binding.tvOrderStatus.setText(mbean.getOrder_status_cn());
          // The total commodity price is shown after the yuan sign exactly as the bean returns it,
          // with no formatting.
          binding.tvSfk.setText("￥" + mbean.getTotal_commodity_price());
          // action buttons depend on the order status
          switch (mbean.getOrder_status()){
              // Status codes are compared as strings. For example, "0" shows the bar with both
              // buttons, tv1 for cancelling and tv4 for paying. An unlisted code such as "5"
              // leaves the bar and both buttons hidden.
              case "0":
                  binding.rlBottom.setVisibility(View.VISIBLE);
                  binding.tv1.setVisibility(View.VISIBLE);
                  binding.tv1.setText("取消订单");
                  binding.tv4.setVisibility(View.VISIBLE);
                  binding.tv4.setText("去付款");
                  break;
              // Only tv4 changes here, to INVISIBLE, while the bottom bar stays GONE from the
              // reset, so nothing in the bar shows.
              case "1":
                  binding.tv4.setVisibility(View.INVISIBLE);
                  break;
              // Statuses 2, -2, -3, 3, 4 and -1 each show the bar with tv4 alone, and tv1 stays
              // hidden from the reset. Status 2 confirms receipt, -1, -2 and -3 view details, and
              // 3 and 4 delete the order.
              case "2":
                  binding.rlBottom.setVisibility(View.VISIBLE);
                  binding.tv4.setVisibility(View.VISIBLE);
                  binding.tv4.setText("确认收货");
                  break;
              case "-2":
                  binding.rlBottom.setVisibility(View.VISIBLE);
                  binding.tv4.setVisibility(View.VISIBLE);
                  binding.tv4.setText("查看详情");
                  break;
              case "-3":
                  binding.rlBottom.setVisibility(View.VISIBLE);
                  binding.tv4.setVisibility(View.VISIBLE);
                  binding.tv4.setText("查看详情");
                  break;
              case "3":
                  binding.rlBottom.setVisibility(View.VISIBLE);
                  binding.tv4.setVisibility(View.VISIBLE);
                  binding.tv4.setText("删除订单");
                  break;
              case "4":
                  binding.rlBottom.setVisibility(View.VISIBLE);
                  binding.tv4.setVisibility(View.VISIBLE);
                  binding.tv4.setText("删除订单");
                  break;
              case "-1":
                  binding.rlBottom.setVisibility(View.VISIBLE);
                  binding.tv4.setVisibility(View.VISIBLE);
                  binding.tv4.setText("查看详情");
                  break;
          }


    }

    /**
     * ButterKnife fills these fields through OrderAdapter$ViewHolder_ViewBinding, using the ids in
     * the annotations.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_shop_logo)
        CircleImageView ivShopLogo;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.list_content)
        RecyclerView listContent;
        @BindView(R.id.tv_sfk_text)
        TextView tvSfkText;
        @BindView(R.id.tv_sfk)
        TextView tvSfk;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.rl_bottom)
        LinearLayout rlBottom;
        @BindView(R.id.ly_1)
        LinearLayout ly1;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor sets every field before the first convert call for this
            // holder.
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Receives the adapter position of the order row whose goods item was tapped.
     */
    public interface OnEditBtnClickListener {
        void onClick(int position);
    }
}
