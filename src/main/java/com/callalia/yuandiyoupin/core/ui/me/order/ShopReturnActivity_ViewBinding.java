/*
 * Connects a ShopReturnActivity's view fields to the views in its layout, and later detaches them.
 * The constructor finds each of eighteen views by resource id under a root view. It casts each one
 * to the field's declared widget type and stores it on the activity. unbind() then nulls the same
 * fields so the activity stops holding the view tree. Construction must happen after the
 * activity's content is set, and unbind() may run only once per binding.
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

public class ShopReturnActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind is detected.
   */
  private ShopReturnActivity target;

  @UiThread
  public ShopReturnActivity_ViewBinding(ShopReturnActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReturnActivity_ViewBinding(ShopReturnActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the expected class. A layout change that drops or retypes one of these views
    // therefore fails here, not as a later null dereference.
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
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvSingleNumber = Utils.findRequiredViewAsType(source, R.id.tv_single_number, "field 'tvSingleNumber'", TextView.class);
    target.tvUserNamePhoto = Utils.findRequiredViewAsType(source, R.id.tv_user_name_photo, "field 'tvUserNamePhoto'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.tvCopyNumber = Utils.findRequiredViewAsType(source, R.id.tv_copy_number, "field 'tvCopyNumber'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReturnActivity target = this.target;
    // Guards against unbinding twice. Because this.target is cleared before the fields are nulled,
    // a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are nulled in the same set as bound above, so a field added to the constructor must
    // also be cleared here.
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
    target.tvExpressName = null;
    target.tvSingleNumber = null;
    target.tvUserNamePhoto = null;
    target.userAddress = null;
    target.tvCopyNumber = null;
    target.tvSearch = null;
  }
}
