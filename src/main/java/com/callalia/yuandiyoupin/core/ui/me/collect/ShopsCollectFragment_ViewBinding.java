/*
 * Connects ShopsCollectFragment's listContent field to the RecyclerView with id list_content
 * inside a given view, and clears it again. Construction throws if that view is missing or has
 * another type.
 */
package com.callalia.yuandiyoupin.core.ui.me.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ShopsCollectFragment_ViewBinding implements Unbinder {
  private ShopsCollectFragment target;

  @UiThread
  public ShopsCollectFragment_ViewBinding(ShopsCollectFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsCollectFragment target = this.target;
    // The target is nulled after the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
