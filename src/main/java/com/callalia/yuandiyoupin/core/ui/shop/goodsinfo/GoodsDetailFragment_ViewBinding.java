/*
 * Binds web_view into a GoodsDetailFragment's webView and clears it again on unbind, which may run
 * once only.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  private GoodsDetailFragment target;

  @UiThread
  public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout has no web_view or it is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws above.
    this.target = null;

    target.webView = null;
  }
}
