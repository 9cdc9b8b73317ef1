/*
 * Connects the eight view fields of GoodsManagerAdapter.ViewHolder to the views of a row and
 * disconnects them on unbind. ButterKnife.bind in the holder's constructor creates this binding,
 * which looks up every field by id once. unbind then releases those references and may run only
 * once per binding.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class GoodsManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the binding as already cleared.
   */
  private GoodsManagerAdapter.ViewHolder target;

  @UiThread
  public GoodsManagerAdapter$ViewHolder_ViewBinding(GoodsManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another class, and it names the quoted field in the message. A layout that
    // lacks one of these ids therefore fails when the holder is created, not later in convert.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_up_down, "field 'tvUpDown'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tvSalesNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManagerAdapter.ViewHolder target = this.target;
    // A second unbind fails at once instead of quietly nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps them alive.
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.ivUpDown = null;
    target.tvUpDown = null;
    target.tvNum = null;
    target.tvSalesNum = null;
  }
}
