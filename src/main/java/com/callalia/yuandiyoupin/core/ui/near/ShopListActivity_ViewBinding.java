/*
 * Looks up ShopListActivity's SmartRefreshLayout and RecyclerView by id and assigns them to the
 * refresh and listContent fields; unbind sets both back to null. Construction needs the layout
 * already in place, since both ids are required. unbind works once only, because it clears target
 * before returning.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ShopListActivity's refresh layout and list from activity_shop_list.
 */
public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // The decor view lets the lookups search everything the activity window has inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target null, the check above throws on any later call.
    this.target = null;

    target.refresh = null;
    target.listContent = null;
  }
}
