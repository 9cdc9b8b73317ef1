/*
 * Attaches click listeners for SettingActivity's six menu entries, all forwarding to the single
 * onViewClicked handler, and detaches them again in unbind. It assigns no activity fields because
 * the activity declares none; the binding keeps its own references to the six views instead. Every
 * lookup is required, so construction fails if the layout lacks any of the six ids.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Holds the tv_change_pay_pwd view; the five fields below hold tv_real_name, tv_version_info,
   * tv_change_phone, tv_check_version and tv_login_pwd, in that order, each kept only for unbind.
   */
  private View view2131296909;

  private View view2131297023;

  private View view2131297076;

  private View view2131296910;

  private View view2131296911;

  private View view2131296972;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_pay_pwd, "method 'onViewClicked'");
    view2131296909 = view;
    // Each listener forwards the clicked view itself, which lets onViewClicked tell the entries
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name, "method 'onViewClicked'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_info, "method 'onViewClicked'");
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onViewClicked'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onViewClicked'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onViewClicked'");
    view2131296972 = view;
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
    // unbind works once; after target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners capture target, so dropping each listener and view reference lets the activity and
    // its views be released after unbinding.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
  }
}
