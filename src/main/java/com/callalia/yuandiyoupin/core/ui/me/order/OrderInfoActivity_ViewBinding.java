/*
 * Connects each @BindView field of OrderInfoActivity to its view. ButterKnife.bind(this) finds
 * this class by its _ViewBinding name and calls the one-argument constructor, which searches from
 * the window's decor view. unbind nulls every field and the stored target, so a second call
 * throws.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // The decor view contains whatever setContentView installed, so binding must come after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field name, if the id is absent or the view is of
    // another type.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly_1, "field 'ly1'", LinearLayout.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly_2, "field 'ly2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    // From here on the activity's view fields are null, so code that runs after unbind must not
    // use them.
    target.tvOrderStatus = null;
    target.listContent = null;
    target.tvOrderSn = null;
    target.tvOrderTime = null;
    target.tvPayMethod = null;
    target.tvPayTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvTotalPrice = null;
    target.tvFreight = null;
    target.tvPrice = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ly1 = null;
    target.ly2 = null;
  }
}
