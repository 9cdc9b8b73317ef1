/*
 * Assigns AfterSaleActivity's six widgets and sends taps on the reason label and the submit button
 * to onViewClicked, which tells them apart by id. Only those two views are remembered here,
 * because unbind must reach them to remove their listeners after the activity's fields are nulled.
 * The binding is single use, so a second unbind throws.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;
  private View tvReasonView;
  private View tvSubmitView;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    // Searches the window's decor view, so it must follow setContentView, as the activity's
    // ButterKnife.bind call does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    target.listType = Utils.findRequiredViewAsType(source, R.id.list_type, "field 'listType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onViewClicked'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    // Repeated taps in quick succession are dropped, so a fast double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups throw if the layout lacks the id, and the message names the field.
    target.etRefundNum = Utils.findRequiredViewAsType(source, R.id.et_refund_num, "field 'etRefundNum'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.listUpload = Utils.findRequiredViewAsType(source, R.id.list_upload, "field 'listUpload'", RecyclerView.class);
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
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above catch a second call.
    this.target = null;

    target.listType = null;
    target.tvReason = null;
    target.etRefundNum = null;
    target.etDescription = null;
    target.listUpload = null;
    target.tvSubmit = null;

    // Each listener holds the activity. Removing them leaves the views without a path back to it.
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
