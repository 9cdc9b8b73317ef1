/*
 * Copies the six views of the place-order address header from a source view into a
 * HeaderViewHolder's fields, and later clears them. The constructor looks up each view by id and
 * checks its type. unbind nulls every field and drops the holder reference, so a second call
 * throws.
 */
package com.callalia.yuandiyoupin.core.ui.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class PlaceOrderActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private PlaceOrderActivity.HeaderViewHolder target;

  @UiThread
  public PlaceOrderActivity$HeaderViewHolder_ViewBinding(PlaceOrderActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSelAddress = Utils.findRequiredViewAsType(source, R.id.tv_sel_address, "field 'tvSelAddress'", TextView.class);
    target.lyAddressInfo = Utils.findRequiredViewAsType(source, R.id.ly_address_info, "field 'lyAddressInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity.HeaderViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a repeat call fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvDefault = null;
    target.tvAddress = null;
    target.tvSelAddress = null;
    target.lyAddressInfo = null;
  }
}
