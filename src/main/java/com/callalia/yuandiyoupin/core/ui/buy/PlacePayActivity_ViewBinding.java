/*
 * Binds the views and click handlers of PlacePayActivity in the ButterKnife manner. The
 * constructor finds each required view under a root view, casts it to TextView and stores it on
 * the activity. For the three pay buttons and the submit button it also keeps the raw view and
 * attaches a debouncing click listener that calls the activity's onViewClicked. unbind undoes all
 * of this and may run only once per binding.
 */
package com.callalia.yuandiyoupin.core.ui.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class PlacePayActivity_ViewBinding implements Unbinder {
  private PlacePayActivity target;

  private View btnWeChatPayView;

  private View btnAlipayView;

  private View btnPtPayView;

  private View tvSubmitView;

  @UiThread
  public PlacePayActivity_ViewBinding(PlacePayActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlacePayActivity_ViewBinding(final PlacePayActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted text names the field in
    // that error.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_we_chat_pay, "field 'btnWeChatPay' and method 'onViewClicked'");
    target.btnWeChatPay = Utils.castView(view, R.id.btn_we_chat_pay, "field 'btnWeChatPay'", TextView.class);
    // The raw view is kept so unbind can still detach its listener after the activity field is
    // nulled.
    btnWeChatPayView = view;
    // ButterKnife's debouncing listener ignores extra clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler can tell the pay buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay' and method 'onViewClicked'");
    target.btnAlipay = Utils.castView(view, R.id.btn_alipay, "field 'btnAlipay'", TextView.class);
    btnAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pt_pay, "field 'btnPtPay' and method 'onViewClicked'");
    target.btnPtPay = Utils.castView(view, R.id.btn_pt_pay, "field 'btnPtPay'", TextView.class);
    btnPtPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit calls the no-argument overload of onViewClicked instead.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacePayActivity target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.btnWeChatPay = null;
    target.btnAlipay = null;
    target.btnPtPay = null;
    target.tvSubmit = null;

    // Each listener captures the activity, so clearing it lets the views stop referencing it.
    btnWeChatPayView.setOnClickListener(null);
    btnWeChatPayView = null;
    btnAlipayView.setOnClickListener(null);
    btnAlipayView = null;
    btnPtPayView.setOnClickListener(null);
    btnPtPayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
