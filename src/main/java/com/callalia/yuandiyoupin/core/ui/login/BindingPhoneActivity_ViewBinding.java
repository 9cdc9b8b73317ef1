/*
 * Connects BindingPhoneActivity's etPhone and btnSubmit fields to the views with ids et_phone and
 * btn_submit, searching the window's decor view when no source view is given, and clears both
 * fields again in unbind.
 */
package com.callalia.yuandiyoupin.core.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnSubmit = null;
  }
}
