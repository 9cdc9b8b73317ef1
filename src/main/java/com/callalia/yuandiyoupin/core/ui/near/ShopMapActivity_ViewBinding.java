/*
 * Connects ShopMapActivity's annotated fields and click handler to the views in its layout, and
 * can undo that connection once. The constructor looks up each id under a root view, stores the
 * view in the matching activity field, and gives the two navigation views debounced click
 * listeners that call onViewClicked. unbind reverses all of this.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.callalia.yuandiyoupin.R;

public class ShopMapActivity_ViewBinding implements Unbinder {
  private ShopMapActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivDaohangView;

  private View tvDaohangView;

  @UiThread
  public ShopMapActivity_ViewBinding(ShopMapActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMapActivity_ViewBinding(final ShopMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // and the quoted text names the field in that error.
    target.map = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'map'", MapView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_daohang, "field 'ivDaohang' and method 'onViewClicked'");
    target.ivDaohang = Utils.castView(view, R.id.iv_daohang, "field 'ivDaohang'", ImageView.class);
    ivDaohangView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onViewClicked'");
    target.tvDaohang = Utils.castView(view, R.id.tv_daohang, "field 'tvDaohang'", TextView.class);
    tvDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMapActivity target = this.target;
    // A second call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.ivDaohang = null;
    target.tvDistance = null;
    target.tvDaohang = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    ivDaohangView.setOnClickListener(null);
    ivDaohangView = null;
    tvDaohangView.setOnClickListener(null);
    tvDaohangView = null;
  }
}
