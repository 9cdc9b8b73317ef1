/*
 * Fills SpecialAreaActivity's listContent and refresh fields from its views, and nulls them again
 * on unbind.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SpecialAreaActivity's list and refresh layout by id. Both are required, so a missing id or
 * wrong type throws at bind time.
 */
public class SpecialAreaActivity_ViewBinding implements Unbinder {
  private SpecialAreaActivity target;

  @UiThread
  public SpecialAreaActivity_ViewBinding(SpecialAreaActivity target) {
    // Searches from the window's decor view, so this binding must come after setContentView, or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialAreaActivity_ViewBinding(SpecialAreaActivity target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAreaActivity target = this.target;
    // The target is cleared first, so any later unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; the activity must not touch them afterwards.
    target.listContent = null;
    target.refresh = null;
  }
}
