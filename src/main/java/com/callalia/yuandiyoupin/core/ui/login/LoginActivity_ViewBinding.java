/*
 * Binds LoginActivity's views and click handlers from a view tree and releases them in unbind. The
 * one-argument constructor uses the activity window's decor view as the source, and the
 * two-argument form accepts any root. Four views send their clicks to onViewClicked. Their
 * references are cached here so unbind can detach the listeners after the activity's fields are
 * nulled.
 */
package com.callalia.yuandiyoupin.core.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnRegisterView;

  private View btnForgetPwdView;

  private View btnLoginView;

  private View wxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view holds the layout only after setContentView. If this runs earlier, the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CircleImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    // btnRegister, btnForgetPwd, btnLogin and wx_login all share one handler. It receives the
    // clicked view, so it can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onViewClicked'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", TextView.class);
    btnForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wx_login binds only a method and no field. It is reachable only through wxLoginView, so
    // unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    wxLoginView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.content = null;
    target.logo = null;
    target.scrollView = null;
    target.btnRegister = null;
    target.btnForgetPwd = null;
    target.etPassword = null;
    target.etPhone = null;
    target.btnLogin = null;

    // The listeners are detached through the cached views, since the activity fields no longer
    // point to them.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
