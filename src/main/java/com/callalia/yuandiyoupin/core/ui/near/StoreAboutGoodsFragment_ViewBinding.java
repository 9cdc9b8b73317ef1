/*
 * Fills StoreAboutGoodsFragment's listContent field from a given root view and clears it again
 * when unbind is called.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class StoreAboutGoodsFragment_ViewBinding implements Unbinder {
  private StoreAboutGoodsFragment target;

  @UiThread
  public StoreAboutGoodsFragment_ViewBinding(StoreAboutGoodsFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a RecyclerView.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAboutGoodsFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
