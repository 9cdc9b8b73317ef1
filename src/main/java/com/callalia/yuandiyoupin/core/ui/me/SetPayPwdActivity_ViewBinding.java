/*
 * Connects SetPayPwdActivity's annotated fields to views under a layout root and routes clicks on
 * the submit and get-code views to onViewClicked; unbind reverses this. The constructor fills
 * every field, failing when a required view is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind may run only once.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  /**
   * Holds the tv_submit view so unbind can clear its listener; the next field does the same for
   * tv_get_code.
   */
  private View view2131297055;

  private View view2131296948;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // The etPwd field is filled from the et_new_phone id.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297055 = view;
    // The debouncing wrapper drops repeated clicks that arrive in quick succession before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyPhoneCode = Utils.findRequiredViewAsType(source, R.id.ly_phone_code, "field 'lyPhoneCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the null check above.
    this.target = null;

    target.etPwd = null;
    target.etPwdAgain = null;
    target.tvSubmit = null;
    target.tvPhone = null;
    target.etAuthCode = null;
    target.tvGetCode = null;
    target.lyPhoneCode = null;

    // Removing the listeners matters because each one captures target and would otherwise keep the
    // activity reachable through the views.
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
