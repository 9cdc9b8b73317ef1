/*
 * Fills MoneyDetailActivity's psts and viewPager fields from its layout and clears them again on
 * unbind. No listeners are set, so no views are kept here.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.PagerSlidingTabStrip;
import com.callalia.yuandiyoupin.R;

/**
 * Binds MoneyDetailActivity's tab strip and pager.
 */
public class MoneyDetailActivity_ViewBinding implements Unbinder {
  private MoneyDetailActivity target;

  @UiThread
  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target) {
    // With no root given, the window's decor view is searched, which requires setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target, View source) {
    this.target = target;

    target.psts = Utils.findRequiredViewAsType(source, R.id.psts, "field 'psts'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailActivity target = this.target;
    // unbind works once; a null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psts = null;
    target.viewPager = null;
  }
}
