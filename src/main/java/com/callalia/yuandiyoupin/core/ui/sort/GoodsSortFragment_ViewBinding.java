/*
 * Connects GoodsSortFragment's view fields to the views in its inflated layout: the constructor
 * finds each required view by id and casts it to the field's type, and unbind later clears those
 * fields.
 */
package com.callalia.yuandiyoupin.core.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class GoodsSortFragment_ViewBinding implements Unbinder {
  private GoodsSortFragment target;

  @UiThread
  public GoodsSortFragment_ViewBinding(GoodsSortFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.listContent1 = Utils.findRequiredViewAsType(source, R.id.list_content1, "field 'listContent1'", RecyclerView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSortFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call and so counts as the
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.listContent1 = null;
    target.lyTop = null;
  }
}
