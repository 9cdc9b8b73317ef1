/*
 * Looks up the three views FirstInActivity uses, viewPager, tabView and btnLjty, under a source
 * view and writes them into its fields, casting each to its declared type; unbind nulls them
 * again. The one-argument constructor uses the activity's decor view as the source, so
 * setContentView must come first, as it does in FirstInActivity.onCreate.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class FirstInActivity_ViewBinding implements Unbinder {
  private FirstInActivity target;

  @UiThread
  public FirstInActivity_ViewBinding(FirstInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstInActivity_ViewBinding(FirstInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", FirstInViewPagerTabView.class);
    target.btnLjty = Utils.findRequiredViewAsType(source, R.id.btn_ljty, "field 'btnLjty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstInActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabView = null;
    target.btnLjty = null;
  }
}
