/*
 * Looks up MyAssetActivity's tab strip and view pager in its window and stores them in its psts
 * and viewPager fields. unbind nulls both and refuses a second call. No listeners are set, so the
 * target is the only reference this binding keeps.
 */
package com.callalia.yuandiyoupin.core.ui.me.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.PagerSlidingTabStrip;
import com.callalia.yuandiyoupin.R;

public class MyAssetActivity_ViewBinding implements Unbinder {
  private MyAssetActivity target;

  @UiThread
  public MyAssetActivity_ViewBinding(MyAssetActivity target) {
    // Uses the decor view, so it must run after setContentView. A missing R.id.psts or
    // R.id.viewPager throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssetActivity_ViewBinding(MyAssetActivity target, View source) {
    this.target = target;

    target.psts = Utils.findRequiredViewAsType(source, R.id.psts, "field 'psts'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psts = null;
    target.viewPager = null;
  }
}
