/*
 * Lists a merchant's goods for management, one row per GoodsManagerResultBean.ListBean, showing
 * image, name, price, creation time, sales, stock and an on-sale toggle. Rows use the inner
 * ViewHolder, whose constructor fills its view fields through ButterKnife before convert runs, so
 * convert writes to those fields directly without id lookups.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shopcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.shopcenter.GoodsManagerResultBean;
import com.callalia.yuandiyoupin.utils.DateUtils;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;

// 商家管理 - 商品管理
public class GoodsManagerAdapter extends BaseQuickAdapter<GoodsManagerResultBean.ListBean, GoodsManagerAdapter.ViewHolder> {

    public GoodsManagerAdapter() {
        super(R.layout.item_list_goods_manager);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsManagerResultBean.ListBean item) {
        ImageLoadUtils.loadImage(helper.ivPic, item.getThumb());
        helper.tvName.setText(item.getName());
        helper.tvPrice.setText("￥" + item.getPrice());
        helper.tvTime.setText("创建时间：" + DateUtils.stampToStr(item.getTime()));
        helper.tvSalesNum.setText("销量：" + item.getSell_count());
        helper.tvNum.setText("库存：" + item.getStore_count());

        // Writing "1".equals(...) keeps a null is_on_sale from throwing, and treats null, like any
        // value other than "1", as not on sale.
        boolean selected = "1".equals(item.getIs_on_sale());
        // Icon and label share one selected state, so state-based styling changes on both
        // together. For example, is_on_sale "1" selects both and labels the button "下架".
        helper.ivUpDown.setSelected(selected);
        helper.tvUpDown.setSelected(selected);

        if (selected) { // 已上架
            helper.tvUpDown.setText("下架");
        } else { // 未上架
            helper.tvUpDown.setText("上架");
        }

        // Taps on tv_up_down go to the adapter's OnItemChildClickListener. The row only shows the
        // current state, and the listener decides what a tap does.
        helper.addOnClickListener(R.id.tv_up_down);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_up_down)
        ImageView ivUpDown;
        @BindView(R.id.tv_up_down)
        TextView tvUpDown;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_sales_num)
        TextView tvSalesNum;

        public ViewHolder(View view) {
            super(view);
            // Must follow super(view). It fills every @BindView field and throws if the row layout
            // lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
