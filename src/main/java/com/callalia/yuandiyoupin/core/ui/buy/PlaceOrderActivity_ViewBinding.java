/*
 * Wires PlaceOrderActivity's annotated fields to views in its layout and routes taps on the submit
 * view to onViewClicked, then undoes both on unbind. The one-argument constructor searches the
 * activity's window decor view; the two-argument one searches any root it is given. The submit
 * view is kept in a field so unbind can remove its click listener after nulling the ten view
 * fields.
 */
package com.callalia.yuandiyoupin.core.ui.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  private PlaceOrderActivity target;

  private View view2131297055;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    target.listOrder = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'listOrder'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The submit view is first looked up without a type, so the same instance can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297055 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvYhqName = Utils.findRequiredViewAsType(source, R.id.tv_yhq_name, "field 'tvYhqName'", TextView.class);
    target.tvManjianName = Utils.findRequiredViewAsType(source, R.id.tv_manjian_name, "field 'tvManjianName'", TextView.class);
    target.lyYhq = Utils.findRequiredViewAsType(source, R.id.ly_yhq, "field 'lyYhq'", LinearLayout.class);
    target.lyMj = Utils.findRequiredViewAsType(source, R.id.ly_mj, "field 'lyMj'", LinearLayout.class);
    target.tvZt = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'tvZt'", LinearLayout.class);
    target.tvPicksite = Utils.findRequiredViewAsType(source, R.id.tv_picksite, "field 'tvPicksite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOrder = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.tvYunfei = null;
    target.tvYhqName = null;
    target.tvManjianName = null;
    target.lyYhq = null;
    target.lyMj = null;
    target.tvZt = null;
    target.tvPicksite = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
