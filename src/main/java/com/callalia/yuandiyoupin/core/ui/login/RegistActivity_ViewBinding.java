/*
 * Binds RegistActivity's fields and its two click handlers to views found by id, and clears them
 * in unbind. Both btn_get_auth_code and btn_ok forward to onViewClicked, which switches on the
 * view id. Their views are cached so unbind can detach the listeners after the activity's fields
 * are nulled.
 */
package com.callalia.yuandiyoupin.core.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.ClearEditText;
import com.callalia.yuandiyoupin.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View getAuthCodeView;

  private View okView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", ClearEditText.class);

    // The button is fetched untyped and then cast, so one reference serves both the field and the
    // later listener removal.
    View getAuthCodeViewRes = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'onViewClicked'");
    target.btnGetAuthCode = Utils.castView(getAuthCodeViewRes, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", Button.class);
    getAuthCodeView = getAuthCodeViewRes;
    getAuthCodeViewRes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", ClearEditText.class);
    target.etTuijian = Utils.findRequiredViewAsType(source, R.id.et_tuijian, "field 'etTuijian'", ClearEditText.class);

    View okViewRes = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(okViewRes, R.id.btn_ok, "field 'btnOk'", Button.class);
    okView = okViewRes;
    okViewRes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // lyPhoneCode must exist in every layout this binds, even when initViews later hides it.
    target.lyPhoneCode = Utils.findRequiredViewAsType(source, R.id.ly_phone_code, "field 'lyPhoneCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etAuthCode = null;
    target.btnGetAuthCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etTuijian = null;
    target.btnOk = null;
    target.lyPhoneCode = null;

    // The cached references are the only remaining handles on the clickable views once the fields
    // above are null.
    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
