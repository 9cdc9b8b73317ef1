/*
 * Connects AddAddressActivity's eight widgets to its fields and sends taps on the province, city
 * and county labels and the submit button to its one onViewClicked(View), which has to tell them
 * apart by view id. The constructor looks up every view and installs the four listeners. unbind
 * undoes both steps and may run only once. The four tappable views are also held here, because
 * unbind needs them to remove the listeners after it has nulled the activity's fields.
 */
package com.callalia.yuandiyoupin.core.ui.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

/**
 * Holds the activity until unbind. A null value marks the binding as used up.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;
  /**
   * Kept only so unbind can reach the view and detach its listener.
   */
  private View tvProvinceView;
  private View tvCityView;
  private View tvCountyView;
  private View tvSubmitView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches the whole window's decor view, so it must run after setContentView. Any id missing
    // from the layout makes the required lookups throw, and the message quotes the field text.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // One lookup serves both the field and the listener. The description names both, so a missing
    // id reports every use of it.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onViewClicked'");
    target.tvCounty = Utils.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
    tvCountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.swDefault = Utils.findRequiredViewAsType(source, R.id.sw_default, "field 'swDefault'", SwitchCompat.class);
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
    AddAddressActivity target = this.target;
    // A second call stops here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes the check above reject any later call.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.etAddress = null;
    target.swDefault = null;
    target.tvSubmit = null;

    // The anonymous listener holds the activity. Removing it means the view no longer references
    // the activity through it.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCountyView.setOnClickListener(null);
    tvCountyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
