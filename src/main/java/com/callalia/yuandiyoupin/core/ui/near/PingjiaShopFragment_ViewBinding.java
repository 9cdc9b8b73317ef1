/*
 * Connects PingjiaShopFragment to its layout. The constructor finds list_content under the given
 * root and stores it in listContent, failing if the view is missing or of another type. unbind
 * clears that field and nulls the target, so a second unbind throws.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class PingjiaShopFragment_ViewBinding implements Unbinder {
  private PingjiaShopFragment target;

  @UiThread
  public PingjiaShopFragment_ViewBinding(PingjiaShopFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingjiaShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
