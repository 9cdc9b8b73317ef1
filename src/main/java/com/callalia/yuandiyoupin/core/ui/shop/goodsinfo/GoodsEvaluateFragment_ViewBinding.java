/*
 * Sets GoodsEvaluateFragment's listContent to the RecyclerView with id list_content in the given
 * view, failing if it is missing or of another type, and clears that field again on unbind.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

/**
 * 商品评价
 */
public class GoodsEvaluateFragment_ViewBinding implements Unbinder {
  private GoodsEvaluateFragment target;

  @UiThread
  public GoodsEvaluateFragment_ViewBinding(GoodsEvaluateFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateFragment target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
