/*
 * Puts ApplyAgentActivity's views into its fields, sends clicks on six views to its one
 * onViewClicked handler, and undoes all of it in unbind. The one-argument constructor searches the
 * activity window's decor view, while the two-argument one takes any root view. Each required view
 * is found by resource id and cast to its field's type. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind may run only once: target is nulled on
 * the first call, so a second call throws IllegalStateException.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;

public class ApplyAgentActivity_ViewBinding implements Unbinder {
  private ApplyAgentActivity target;

  /**
   * These six private view fields each keep one clickable view so unbind can clear its click
   * listener; for ly_fwfbl this is the only reference, since the activity has no field for it.
   */
  private View view2131296379;

  private View view2131296913;

  private View view2131297017;

  private View view2131296922;

  private View view2131297081;

  private View view2131296650;

  @UiThread
  public ApplyAgentActivity_ViewBinding(ApplyAgentActivity target) {
    // The decor view is the search root, so the activity's content view must already be set before
    // this runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAgentActivity_ViewBinding(final ApplyAgentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
    // The description names both the field and the handler because this view is stored and also
    // clicked; ButterKnife puts this text in its error if the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view2131297017 = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // handled, so fast double taps reach the handler once. Every listener here passes the clicked
    // view through, so onViewClicked has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onViewClicked'");
    target.tvCounty = Utils.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFwfbl = Utils.findRequiredViewAsType(source, R.id.tv_fwfbl, "field 'tvFwfbl'", TextView.class);
    // ly_fwfbl is looked up only for its click handler and is given to no activity field; the text
    // view tvFwfbl is bound on its own just above.
    view = Utils.findRequiredView(source, R.id.ly_fwfbl, "method 'onViewClicked'");
    view2131296650 = view;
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
    ApplyAgentActivity target = this.target;
    // target is nulled on the first call, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree, so those views can be
    // garbage-collected once the activity is done with them.
    target.title = null;
    target.etName = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.tvPhone = null;
    target.btnSubmit = null;
    target.tvXieyi = null;
    target.tvFwfbl = null;

    // Listeners are removed before the stored views are nulled, because each anonymous listener
    // holds target and would keep the activity reachable from any view that lives on.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
