/*
 * Finds the fragment's views in the inflated layout, stores them into the fragment's fields and
 * routes five clickable views to onViewClicked; unbind undoes both. Each clickable view is also
 * kept in a private field so that unbind can remove its listener later. This includes
 * address_layout, ly_shop_sc and ly_shop_md, which have no field in the fragment. The listeners
 * are DebouncingOnClickListener, which drops a click that arrives before the previous click has
 * been handled, so a quick double tap reaches onViewClicked once.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ShopIntroduceFragment_ViewBinding implements Unbinder {
  private ShopIntroduceFragment target;

  /**
   * These references exist only so unbind can detach the listeners; they are the same view objects
   * as the matching fragment fields, where those fields exist.
   */
  private View lyCallPhoneView;
  private View btnPayView;
  private View addressLayoutView;
  private View lyShopScView;
  private View lyShopMdView;

  @UiThread
  public ShopIntroduceFragment_ViewBinding(final ShopIntroduceFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn, so each view must be stored in its own
    // field before the next lookup.
    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The lookup and the cast are separate because the untyped view is needed for the listener as
    // well. The message names both the field and the method so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.ly_call_phone, "field 'lyCallPhone' and method 'onViewClicked'");
    target.lyCallPhone = Utils.castView(view, R.id.ly_call_phone, "field 'lyCallPhone'", LinearLayout.class);
    lyCallPhoneView = view;
    // Every listener passes the clicked view through unchanged, and onViewClicked switches on its
    // id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lyWz = Utils.findRequiredViewAsType(source, R.id.ly_wz, "field 'lyWz'", LinearLayout.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // address_layout is bound only to the method, so it is found without a cast and no fragment
    // field is set.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_shop_sc, "method 'onViewClicked'");
    lyShopScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ly_shop_md is the last of the five click targets; each one has its listener removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ly_shop_md, "method 'onViewClicked'");
    lyShopMdView = view;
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
    ShopIntroduceFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.lyCallPhone = null;
    target.tvAddress = null;
    target.lyWz = null;
    target.tvIntroduce = null;
    target.ivCollect = null;
    target.btnPay = null;

    // Each listener is removed and its view dropped, so the views no longer call into the fragment
    // after unbind.
    lyCallPhoneView.setOnClickListener(null);
    lyCallPhoneView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    lyShopScView.setOnClickListener(null);
    lyShopScView = null;
    lyShopMdView.setOnClickListener(null);
    lyShopMdView = null;
  }
}
