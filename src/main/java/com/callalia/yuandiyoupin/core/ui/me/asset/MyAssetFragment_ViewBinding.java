/*
 * Ties MyAssetFragment's listContent and refrensh fields to the views with ids list_content and
 * refrensh inside the fragment's own view, and clears both on unbind. Each lookup throws if the
 * view is missing or has the wrong type.
 */
package com.callalia.yuandiyoupin.core.ui.me.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAssetFragment_ViewBinding implements Unbinder {
  private MyAssetFragment target;

  @UiThread
  public MyAssetFragment_ViewBinding(MyAssetFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.refrensh = Utils.findRequiredViewAsType(source, R.id.refrensh, "field 'refrensh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetFragment target = this.target;
    // Unbinding a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.refrensh = null;
  }
}
