/*
 * Binds CouponCenterActivity's single RecyclerView from the activity's decor view and clears it
 * again on unbind. No click listeners are installed, so unbind only nulls the field and the stored
 * target.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  @UiThread
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCenterActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
