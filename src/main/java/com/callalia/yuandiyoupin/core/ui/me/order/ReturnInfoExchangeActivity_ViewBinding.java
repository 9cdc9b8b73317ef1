/*
 * Connects the fields of ReturnInfoExchangeActivity to the views of its inflated layout and
 * disconnects them again. The one-argument constructor passes the window's decor view to the
 * two-argument one. That constructor looks up each view by its resource id and stores it in the
 * matching package-visible field of the activity. unbind may run only once, after binding: it
 * drops the stored activity and then sets every bound field back to null.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ReturnInfoExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind and null afterwards, which is how a second unbind call is
   * detected.
   */
  private ReturnInfoExchangeActivity target;

  @UiThread
  public ReturnInfoExchangeActivity_ViewBinding(ReturnInfoExchangeActivity target) {
    // The decor view is the root of the whole window, so the lookups below can reach any view
    // installed through setContentView; the window must already hold that layout when this runs,
    // or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnInfoExchangeActivity_ViewBinding(ReturnInfoExchangeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view found is not of the given
    // class; the quoted text names the field in that error message.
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
    target.tvShopNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_phone, "field 'tvShopNamePhone'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    // These two are looked up as EditText, so a layout that puts a plain TextView under these ids
    // makes binding fail.
    target.etExpressName = Utils.findRequiredViewAsType(source, R.id.et_express_name, "field 'etExpressName'", EditText.class);
    target.etSingleNumber = Utils.findRequiredViewAsType(source, R.id.et_single_number, "field 'etSingleNumber'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvUserNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_user_name_phone, "field 'tvUserNamePhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvTs = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tvTs'", TextView.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnInfoExchangeActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above holds for every later call.
    this.target = null;

    // Nulling each view field releases the activity's references into the view hierarchy; any code
    // in the activity that reads these fields afterwards gets null.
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
    target.tvShopNamePhone = null;
    target.tvShopAddress = null;
    target.etExpressName = null;
    target.etSingleNumber = null;
    target.tvSearch = null;
    target.tvUserNamePhone = null;
    target.tvUserAddress = null;
    target.tvTs = null;
    target.lyAddress = null;
    target.tvAddress = null;
  }
}
