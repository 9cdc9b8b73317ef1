/*
 * Binds YhqFragment's single RecyclerView field by id under a root view passed in explicitly, and
 * clears the field on unbind. Only one constructor takes the root, since a fragment has no window
 * of its own.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class YhqFragment_ViewBinding implements Unbinder {
  private YhqFragment target;

  @UiThread
  public YhqFragment_ViewBinding(YhqFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YhqFragment target = this.target;
    // A repeat unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
