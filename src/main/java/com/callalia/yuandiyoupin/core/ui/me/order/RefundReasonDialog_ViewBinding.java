/*
 * Binds RefundReasonDialog's list and close icon by looking them up in the dialog window's decor
 * view, and clears them on unbind. No listener is attached here to either view. unbind throws if
 * it is called after the target has already been cleared.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class RefundReasonDialog_ViewBinding implements Unbinder {
  private RefundReasonDialog target;

  @UiThread
  public RefundReasonDialog_ViewBinding(RefundReasonDialog target) {
    // The dialog's content must already be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundReasonDialog_ViewBinding(RefundReasonDialog target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundReasonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.ivDelete = null;
  }
}
