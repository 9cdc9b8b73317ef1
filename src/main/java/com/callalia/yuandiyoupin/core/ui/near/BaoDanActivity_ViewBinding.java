/*
 * Wires BaoDanActivity's amount field and its two buttons to the views in its window. Clicks on
 * both buttons go to the activity's single onViewClicked, which tells them apart by view id. Both
 * button views are kept so that unbind() can remove their listeners. unbind() then clears all
 * three fields and may be called only once.
 */
package com.callalia.yuandiyoupin.core.ui.near;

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

public class BaoDanActivity_ViewBinding implements Unbinder {
  private BaoDanActivity target;

  /**
   * Held only so that unbind can detach its click listener.
   */
  private View selPayWayView;

  private View submitView;

  @UiThread
  public BaoDanActivity_ViewBinding(BaoDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoDanActivity_ViewBinding(final BaoDanActivity target, View source) {
    this.target = target;

    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sel_pay_way, "field 'btnSelPayWay' and method 'onViewClicked'");
    // The view is found once and used both as the field and as the click source, so the field and
    // the listener refer to the same button.
    target.btnSelPayWay = Utils.castView(view, R.id.btn_sel_pay_way, "field 'btnSelPayWay'", Button.class);
    selPayWayView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat clicks
    // before calling doClick.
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
    BaoDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.btnSelPayWay = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous listeners' references to the activity along with
    // the views.
    selPayWayView.setOnClickListener(null);
    selPayWayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
