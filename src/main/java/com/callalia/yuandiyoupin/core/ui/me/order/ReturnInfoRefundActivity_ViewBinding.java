/*
 * Connects the thirteen view fields of ReturnInfoRefundActivity to the views of its layout and
 * disconnects them again. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each id, checks the view's class and stores the view
 * in the activity's field. unbind may run only once, after which all of those fields are null.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ReturnInfoRefundActivity_ViewBinding implements Unbinder {
  private ReturnInfoRefundActivity target;

  @UiThread
  public ReturnInfoRefundActivity_ViewBinding(ReturnInfoRefundActivity target) {
    // Delegates with the decor view, the root that holds whatever setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnInfoRefundActivity_ViewBinding(ReturnInfoRefundActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws during binding, and the quoted text names
    // the field in the error.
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
    // tv_refund_amount must be present in the refund layout, or binding fails for the whole
    // screen.
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnInfoRefundActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields, so this
    // check holds for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in the activity that touches a view field, such as
    // handleSuccess running after unbind, finds null.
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
    target.tvRefundAmount = null;
  }
}
