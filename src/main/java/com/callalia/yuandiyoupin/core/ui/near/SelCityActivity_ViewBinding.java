/*
 * Binds SelCityActivity's search box, list and side bar views, found under the activity's window
 * or a given root, into its fields. Each lookup fails if the id is missing or the view has another
 * type. unbind clears the fields and throws on a second call, because target is nulled first.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;

public class SelCityActivity_ViewBinding implements Unbinder {
  private SelCityActivity target;

  @UiThread
  public SelCityActivity_ViewBinding(SelCityActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelCityActivity_ViewBinding(SelCityActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    // recyView must be bound before the activity's initData sets its layout manager, decoration
    // and adapter.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
    target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
    target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyView = null;
    target.quickSideBarTipsView = null;
    target.quickSideBarView = null;
  }
}
