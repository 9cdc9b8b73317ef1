/*
 * Binds and clears the four TextView fields of an AddressAdapter against a given view. The
 * constructor looks up each id in source and stores the view on the target. unbind sets the fields
 * back to null and can succeed only once per binding.
 */
package com.callalia.yuandiyoupin.core.oldadapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class AddressAdapter_ViewBinding implements Unbinder {
  private AddressAdapter target;

  @UiThread
  public AddressAdapter_ViewBinding(AddressAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or is not a TextView, and the
    // quoted field name is used in its error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter target = this.target;
    // Clearing target first means a second unbind call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvDefault = null;
    target.tvAddress = null;
  }
}
