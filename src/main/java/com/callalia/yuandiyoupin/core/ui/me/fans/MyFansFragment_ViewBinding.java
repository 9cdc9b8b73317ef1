/*
 * Connects MyFansFragment's listContent field to the RecyclerView with id list_content in a given
 * view. Construction throws if that view is missing or has the wrong type.
 */
package com.callalia.yuandiyoupin.core.ui.me.fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class MyFansFragment_ViewBinding implements Unbinder {
  private MyFansFragment target;

  @UiThread
  public MyFansFragment_ViewBinding(MyFansFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansFragment target = this.target;
    // The first unbind nulls target, so every later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
