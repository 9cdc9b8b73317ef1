/*
 * Connects ReturnInfoActivity's view fields to a layout and later disconnects them. The
 * constructor looks up every field by its resource id under a source view and casts it to the
 * field's type, and unbind nulls the same fields. target is the only state, and clearing it marks
 * the binding as spent.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ReturnInfoActivity_ViewBinding implements Unbinder {
  private ReturnInfoActivity target;

  @UiThread
  public ReturnInfoActivity_ViewBinding(ReturnInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnInfoActivity_ViewBinding(ReturnInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type, naming the field from the description string.
    target.tvProcessTitle = Utils.findRequiredViewAsType(source, R.id.tv_process_title, "field 'tvProcessTitle'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.llAuditContent = Utils.findRequiredViewAsType(source, R.id.ll_audit_content, "field 'llAuditContent'", LinearLayout.class);
    target.tvStartText = Utils.findRequiredViewAsType(source, R.id.tv_start_text, "field 'tvStartText'", TextView.class);
    target.ivScheduleInfo = Utils.findRequiredViewAsType(source, R.id.iv_schedule_info, "field 'ivScheduleInfo'", ImageView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplyNum'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnInfoActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding is spent even if a later step fails.
    this.target = null;

    // Releasing every view reference lets the layout be collected. Any use of these fields after
    // unbind sees null.
    target.tvProcessTitle = null;
    target.tvStart = null;
    target.llAuditContent = null;
    target.tvStartText = null;
    target.ivScheduleInfo = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvPayNum = null;
    target.tvApplyNum = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvCopy = null;
    target.tvContent = null;
    target.listImg = null;
  }
}
