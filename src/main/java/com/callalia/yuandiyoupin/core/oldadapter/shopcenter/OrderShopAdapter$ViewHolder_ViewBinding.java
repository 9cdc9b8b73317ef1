/*
 * Connects the ten view fields of OrderShopAdapter.ViewHolder to the views of an order row by id
 * when ButterKnife.bind runs in the holder's constructor. unbind reverses this once, clearing
 * every field and the stored holder.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class OrderShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a repeated unbind is detected.
   */
  private OrderShopAdapter.ViewHolder target;

  @UiThread
  public OrderShopAdapter$ViewHolder_ViewBinding(OrderShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or belongs to
    // another view class, and it names the field in the message. Lookups run in order, so the
    // first bad id stops binding.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsGuige = Utils.findRequiredViewAsType(source, R.id.tv_goods_guige, "field 'tvGoodsGuige'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvSfk = Utils.findRequiredViewAsType(source, R.id.tv_sfk, "field 'tvSfk'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // rl_bottom must be a LinearLayout, or a subclass of it, in the row layout; any other view
    // type fails the type check here.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShopAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views once the binding is
    // cleared.
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.ivPic = null;
    target.tvGoodsName = null;
    target.tvGoodsGuige = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvSfk = null;
    target.tv1 = null;
    target.rlBottom = null;
  }
}
