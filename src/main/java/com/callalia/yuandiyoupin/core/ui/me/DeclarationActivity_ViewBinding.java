/*
 * Assigns DeclarationActivity's phone, money and button fields from its layout and clears them on
 * unbind. The constructor must run after setContentView, because every lookup searches the given
 * view tree and fails if an id is absent.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

/**
 * Binds DeclarationActivity's fields and sends clicks from both buttons to onViewClicked.
 */
public class DeclarationActivity_ViewBinding implements Unbinder {
  private DeclarationActivity target;

  private View selPayWayView;

  private View submitView;

  @UiThread
  public DeclarationActivity_ViewBinding(DeclarationActivity target) {
    // The decor view is the root for all lookups, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclarationActivity_ViewBinding(final DeclarationActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // findRequiredView fails at bind time if the layout lacks btn_sel_pay_way, and castView fails
    // if that view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_sel_pay_way, "field 'btnSelPayWay' and method 'onViewClicked'");
    target.btnSelPayWay = Utils.castView(view, R.id.btn_sel_pay_way, "field 'btnSelPayWay'", Button.class);
    // Kept so unbind can remove this listener.
    selPayWayView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclarationActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etMoney = null;
    target.btnSelPayWay = null;
    target.btnSubmit = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    selPayWayView.setOnClickListener(null);
    selPayWayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
