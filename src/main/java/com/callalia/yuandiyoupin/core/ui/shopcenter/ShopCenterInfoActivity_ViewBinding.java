/*
 * Fills ShopCenterInfoActivity's sixteen form fields from its layout: text inputs, card and upload
 * images, the upload list and several buttons. Taps on iv_upload, tv_p, tv_s, tv_x,
 * btn_shop_address, btn_submit, btn_sel_fwfbl and btn_sel_hangye go through debounced listeners to
 * the activity's single onClick. Each of those eight views is also kept in a numbered private
 * field so unbind can remove its listener. unbind nulls the activity fields, then detaches the
 * listeners, and throws if called again.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

/**
 * Ties ShopCenterInfoActivity's fields and onClick to activity_shop_center_info. It binds before
 * the gallery footer (which holds another iv_upload) is inflated, so iv_upload here is the
 * storefront image of the layout itself.
 */
public class ShopCenterInfoActivity_ViewBinding implements Unbinder {
  private ShopCenterInfoActivity target;

  /**
   * Each numbered field holds one clicked view for unbind: view2131296780 is tv_p, view2131296781
   * is tv_s, view2131296782 is tv_x, view2131296360 is btn_shop_address, view2131296361 is
   * btn_sel_fwfbl, view2131296362 is btn_sel_hangye, view2131296520 is iv_upload and
   * view2131296363 is btn_submit.
   */
  private View view2131296780;

  private View view2131296781;

  private View view2131296782;

  private View view2131296360;

  private View view2131296361;

  private View view2131296362;

  private View view2131296520;

  private View view2131296363;

  @UiThread
  public ShopCenterInfoActivity_ViewBinding(ShopCenterInfoActivity target) {
    // The decor view is the search root, so this constructor must run after setContentView. A
    // missing id throws instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCenterInfoActivity_ViewBinding(final ShopCenterInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivCard1 = Utils.findRequiredViewAsType(source, R.id.iv_card1, "field 'ivCard1'", ImageView.class);
    target.ivCard2 = Utils.findRequiredViewAsType(source, R.id.iv_card2, "field 'ivCard2'", ImageView.class);
    // iv_upload is both the ivUpload field and a click source; it is found once, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivUpload1 and listUpload get no listener here, so taps on them never reach onClick through
    // this binding.
    target.ivUpload1 = Utils.findRequiredViewAsType(source, R.id.iv_upload1, "field 'ivUpload1'", ImageView.class);
    target.listUpload = Utils.findRequiredViewAsType(source, R.id.list_upload, "field 'listUpload'", RecyclerView.class);
    // tv_p, tv_s and tv_x share onClick with the buttons, which therefore has to tell every source
    // apart by p0's id.
    view = Utils.findRequiredView(source, R.id.tv_p, "field 'tvP' and method 'onClick'");
    target.tvP = Utils.castView(view, R.id.tv_p, "field 'tvP'", TextView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s, "field 'tvS' and method 'onClick'");
    target.tvS = Utils.castView(view, R.id.tv_s, "field 'tvS'", TextView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_x, "field 'tvX' and method 'onClick'");
    target.tvX = Utils.castView(view, R.id.tv_x, "field 'tvX'", TextView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop_address, "field 'btnShopAddress' and method 'onClick'");
    target.btnShopAddress = Utils.castView(view, R.id.btn_shop_address, "field 'btnShopAddress'", Button.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // btnSubmit is cast to TextView rather than Button, so any TextView in the layout, Button
    // included, passes the check.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string carries the field name btn_sel_fwfbl as written. It appears only in
    // the exception raised when the view is missing or of the wrong class.
    view = Utils.findRequiredView(source, R.id.btn_sel_fwfbl, "field 'btn_sel_fwfbl' and method 'onClick'");
    target.btn_sel_fwfbl = Utils.castView(view, R.id.btn_sel_fwfbl, "field 'btn_sel_fwfbl'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etShopOw = Utils.findRequiredViewAsType(source, R.id.et_shop_ow, "field 'etShopOw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sel_hangye, "field 'btnSelHangye' and method 'onClick'");
    target.btnSelHangye = Utils.castView(view, R.id.btn_sel_hangye, "field 'btnSelHangye'", Button.class);
    view2131296362 = view;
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
    ShopCenterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above catch a second unbind.
    this.target = null;

    target.etShopName = null;
    target.etPhone = null;
    target.ivCard1 = null;
    target.ivCard2 = null;
    target.ivUpload = null;
    target.ivUpload1 = null;
    target.listUpload = null;
    target.tvP = null;
    target.tvS = null;
    target.tvX = null;
    target.btnShopAddress = null;
    target.etDesc = null;
    target.btnSubmit = null;
    target.btn_sel_fwfbl = null;
    target.etShopOw = null;
    target.btnSelHangye = null;

    // Each kept view drops its listener, which also releases the anonymous listener's reference to
    // the activity.
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
