/*
 * Connects OrderCommentActivity's fields to the views in its window and routes submit-button
 * clicks to its onClick. The one-argument constructor searches the window's decor view. Both
 * constructors fail when a required view is missing or has the wrong type. unbind undoes all of
 * this and can run only once.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own field has been
   * nulled.
   */
  private View btnSubmitView;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    target.etPjContent = Utils.findRequiredViewAsType(source, R.id.et_pj_content, "field 'etPjContent'", EditText.class);
    target.ratingbarMsxf = Utils.findRequiredViewAsType(source, R.id.ratingbar_msxf, "field 'ratingbarMsxf'", MaterialRatingBar.class);
    target.ratingbarFwtd = Utils.findRequiredViewAsType(source, R.id.ratingbar_fwtd, "field 'ratingbarFwtd'", MaterialRatingBar.class);
    target.listUpload = Utils.findRequiredViewAsType(source, R.id.list_upload, "field 'listUpload'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread's next pass,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPjContent = null;
    target.ratingbarMsxf = null;
    target.ratingbarFwtd = null;
    target.listUpload = null;
    target.btnSubmit = null;

    // Removing the listener stops a late click from calling onClick on an activity whose view
    // fields are already null.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
