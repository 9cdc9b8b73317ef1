/*
 * Fills AssetFragment's list and refresh-layout fields from a given root view and nulls them in
 * unbind; a second unbind throws because target is cleared on the first.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssetFragment_ViewBinding implements Unbinder {
  private AssetFragment target;

  /**
   * There is only a root-view constructor; the root passed in is the view that AssetFragment gives
   * to ButterKnife.bind.
   */
  @UiThread
  public AssetFragment_ViewBinding(AssetFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.refrensh = Utils.findRequiredViewAsType(source, R.id.refrensh, "field 'refrensh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.refrensh = null;
  }
}
