/*
 * Wires MainActivity's fields and clicks: it looks up fyContent and the four tab TextViews under a
 * source view, the decor view by default, and gives each tab a DebouncingOnClickListener that
 * forwards the clicked view to onViewClicked. Each tab view is also kept in a private field so
 * that unbind can remove its listener. unbind nulls the activity's fields, detaches the four
 * listeners and can run only once.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept separately from the activity's fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View tvShopView;
  private View tvCardView;
  private View tvNearView;
  private View tvMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.fyContent = Utils.findRequiredViewAsType(source, R.id.fy_content, "field 'fyContent'", FrameLayout.class);
    View view;
    // findRequiredView throws when the id is missing; the text names both the field and the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so rapid taps do
    // not run several tab switches; the same view is passed on, which lets onViewClicked switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_near, "field 'tvNear' and method 'onViewClicked'");
    target.tvNear = Utils.castView(view, R.id.tv_near, "field 'tvNear'", TextView.class);
    tvNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'tvMe' and method 'onViewClicked'");
    target.tvMe = Utils.castView(view, R.id.tv_me, "field 'tvMe'", TextView.class);
    tvMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fyContent = null;
    target.tvShop = null;
    target.tvCard = null;
    target.tvNear = null;
    target.tvMe = null;

    // Removing each listener drops the reference it holds to the activity through target.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
    tvNearView.setOnClickListener(null);
    tvNearView = null;
    tvMeView.setOnClickListener(null);
    tvMeView = null;
  }
}
