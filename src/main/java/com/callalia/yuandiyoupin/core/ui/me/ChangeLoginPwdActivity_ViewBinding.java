/*
 * Binds the three password fields and the submit text view of ChangeLoginPwdActivity. It attaches
 * a debounced click handler to the submit view that forwards to onViewClicked, and clears
 * everything in unbind.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
  private ChangeLoginPwdActivity target;

  private View tvSubmitView;

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
    // The decor view is the source, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    // Looked up untyped so the same reference can be cast for the field and kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    ChangeLoginPwdActivity target = this.target;
    // A repeated unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etPwdAgain = null;
    target.tvSubmit = null;

    // The listener is removed through the cached view, since tvSubmit was nulled above.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
