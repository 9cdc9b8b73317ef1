/*
 * Assigns MyCollectActivity's TabLayout and ViewPager, found by R.id.tab_bar and R.id.view_pager,
 * to its tabBar and viewPager fields, and clears them on unbind. The constructor must run after
 * the layout is set, because either id missing throws.
 */
package com.callalia.yuandiyoupin.core.ui.me.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The decor view covers the whole window, so both ids are searched in everything the activity
    // has inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any later unbind.
    this.target = null;

    target.tabBar = null;
    target.viewPager = null;
  }
}
