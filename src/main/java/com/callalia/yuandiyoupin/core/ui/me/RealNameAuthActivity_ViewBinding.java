/*
 * Binds RealNameAuthActivity's eight view fields and routes clicks on the toolbar and the submit
 * button to onViewClicked. Both listeners are DebouncingOnClickListener instances, and the two
 * clickable views are kept so that unbind can remove their listeners. Every lookup fails if the id
 * is missing or the view has another type.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  /**
   * Kept only so unbind can clear the toolbar's click listener.
   */
  private View titleView;

  /**
   * Kept only so unbind can clear the submit button's click listener.
   */
  private View btnAddView;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The lookup and the cast are separate steps because the untyped view is also needed to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", Toolbar.class);
    titleView = view;
    // The clicked view is forwarded, so onViewClicked tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", XEditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", XEditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", XEditText.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.title = null;
    target.etName = null;
    target.etIdCard = null;
    target.etBankCard = null;
    target.etPhoneNum = null;
    target.lyContent = null;
    target.btnAdd = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    titleView.setOnClickListener(null);
    titleView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
