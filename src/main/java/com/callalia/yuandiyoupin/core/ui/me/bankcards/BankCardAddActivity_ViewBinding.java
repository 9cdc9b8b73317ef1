/*
 * Connects BankCardAddActivity's annotated fields to the views of its layout and wires the submit
 * button's click to onViewClicked. The constructor does the lookups and the listener setup. unbind
 * reverses them once, clearing the activity's view fields and detaching the click listener so
 * neither side keeps the other reachable.
 */
package com.callalia.yuandiyoupin.core.ui.me.bankcards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class BankCardAddActivity_ViewBinding implements Unbinder {
  private BankCardAddActivity target;

  private View view2131296379;

  @UiThread
  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or if the view is not of the
    // requested class; the quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
    target.etBankType = Utils.findRequiredViewAsType(source, R.id.et_bank_type, "field 'etBankType'", EditText.class);
    target.etBankAddress = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'etBankAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    // Kept so that unbind can remove the listener from the same view.
    view2131296379 = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAddActivity target = this.target;
    // A second unbind fails fast instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etBankNum = null;
    target.etBankType = null;
    target.etBankAddress = null;
    target.btnSubmit = null;

    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
