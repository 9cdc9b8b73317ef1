/*
 * Wires a ShopCarFragment's views from an inflated layout into its fields and attaches debounced
 * click handlers, then undoes both in unbind. The constructor runs once against the source view.
 * It finds each required view by id and writes it into the target's fields. Four clickable views
 * are also cached in this binding's own fields. unbind must run after the constructor: it clears
 * the target's fields and detaches the cached listeners, so the fragment stops holding the view
 * hierarchy.
 */
package com.callalia.yuandiyoupin.core.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value afterwards marks this binding as
   * already released.
   */
  private ShopCarFragment target;

  /**
   * unbind dereferences these cached views without a null check, so the constructor must assign
   * every one of them.
   */
  private View tvToShopView;

  private View cbCheckAllView;

  private View tvSubmitView;

  private View lyDeleteView;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent or of another type.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    // Clickable views are first looked up untyped, so one reference can be cast for the field and
    // also kept for listener removal. The description string names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop' and method 'onViewClicked'");
    target.tvToShop = Utils.castView(view, R.id.tv_to_shop, "field 'tvToShop'", TextView.class);
    // Views with click handlers are kept so unbind() can remove their listeners.
    tvToShopView = view;
    // All four clickable views route to the same onViewClicked(View), which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll' and method 'onViewClicked'");
    target.cbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
    cbCheckAllView = view;
    // cbCheckAll's checked state has already toggled when the click is handled, so checkAllGoods
    // receives the new value.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'tvAmountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyPay = Utils.findRequiredViewAsType(source, R.id.ly_pay, "field 'lyPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_delete, "field 'lyDelete' and method 'onViewClicked'");
    target.lyDelete = Utils.castView(view, R.id.ly_delete, "field 'lyDelete'", LinearLayout.class);
    lyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBianji has no click binding here; its listener is set in initEvent.
    target.tvBianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // Unbinding twice throws. The fragment must unbind exactly once per onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second call hits the check above even if a later
    // line throws.
    this.target = null;

    // Nulling every field releases the fragment's references to the views, so the fragment must
    // not read these fields after unbind.
    target.listContent = null;
    target.refresh = null;
    target.tvToShop = null;
    target.lyEmpty = null;
    target.cbCheckAll = null;
    target.tvAmountMoney = null;
    target.tvSubmit = null;
    target.lyPay = null;
    target.lyDelete = null;
    target.tvBianji = null;
    target.rlTop = null;

    // Listeners are removed through the cached views, not through the target fields, because those
    // fields were nulled above.
    tvToShopView.setOnClickListener(null);
    tvToShopView = null;
    cbCheckAllView.setOnClickListener(null);
    cbCheckAllView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    lyDeleteView.setOnClickListener(null);
    lyDeleteView = null;
  }
}
