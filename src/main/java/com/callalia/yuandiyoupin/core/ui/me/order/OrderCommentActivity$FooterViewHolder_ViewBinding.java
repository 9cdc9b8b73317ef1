/*
 * Binds and clears the upload icon in the footer of the comment screen's photo list. The
 * constructor looks up iv_upload inside the given footer view and stores it in the holder, and
 * unbind nulls that field and drops the holder.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class OrderCommentActivity$FooterViewHolder_ViewBinding implements Unbinder {
  private OrderCommentActivity.FooterViewHolder target;

  @UiThread
  public OrderCommentActivity$FooterViewHolder_ViewBinding(OrderCommentActivity.FooterViewHolder target,
      View source) {
    this.target = target;

    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity.FooterViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpload = null;
  }
}
