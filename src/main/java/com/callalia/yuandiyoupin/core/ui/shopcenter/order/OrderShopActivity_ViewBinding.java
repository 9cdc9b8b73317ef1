/*
 * ButterKnife.bind(this) in OrderShopActivity is served by this class, which looks up list_content
 * and refrensh and stores them in the activity's fields.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and refresh layout of OrderShopActivity. unbind nulls both fields and can run only
 * once.
 */
public class OrderShopActivity_ViewBinding implements Unbinder {
  private OrderShopActivity target;

  @UiThread
  public OrderShopActivity_ViewBinding(OrderShopActivity target) {
    // Searches the decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderShopActivity_ViewBinding(OrderShopActivity target, View source) {
    // The activity is kept so that unbind can clear the same fields later; with no listeners, no
    // views are held here.
    this.target = target;

    // Either lookup throws if the id is missing or the view has a different class, so a layout
    // mismatch shows up at bind time rather than as a null field later.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.refrensh = Utils.findRequiredViewAsType(source, R.id.refrensh, "field 'refrensh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShopActivity target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.refrensh = null;
  }
}
