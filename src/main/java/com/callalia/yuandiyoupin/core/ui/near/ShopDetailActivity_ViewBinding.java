/*
 * Looks up the activity's banner, tab strip and pager by id and stores them into its fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches from the
 * window's decor view, so the layout must already be set when it runs.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.PagerSlidingTabStrip;
import com.callalia.yuandiyoupin.R;
import com.youth.banner.Banner;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    // This fails if the id is missing or the view has another type; the quoted string names the
    // field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts, "field 'pstsTab'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.pstsTab = null;
    target.viewPager = null;
  }
}
