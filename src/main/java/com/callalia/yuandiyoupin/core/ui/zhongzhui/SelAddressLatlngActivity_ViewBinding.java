/*
 * Links SelAddressLatlngActivity's view fields to the views in its layout. Using the activity
 * alone makes the decor view the lookup root, and the two-argument constructor finds each required
 * view by id and casts it to the field's type. unbind nulls every field it set and can be called
 * once.
 */
package com.callalia.yuandiyoupin.core.ui.zhongzhui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * target stays set from construction until unbind, and its being null is how a repeated unbind is
 * detected.
 */
public class SelAddressLatlngActivity_ViewBinding implements Unbinder {
  private SelAddressLatlngActivity target;

  @UiThread
  public SelAddressLatlngActivity_ViewBinding(SelAddressLatlngActivity target) {
    // The window's decor view covers the whole content layout, so every id below can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelAddressLatlngActivity_ViewBinding(SelAddressLatlngActivity target, View source) {
    this.target = target;

    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvLt = Utils.findRequiredViewAsType(source, R.id.tv_lt, "field 'tvLt'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    // The SmartRefreshLayout bound here is the list container that the activity shows, hides and
    // stops loading on.
    target.refrensh = Utils.findRequiredViewAsType(source, R.id.refrensh, "field 'refrensh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelAddressLatlngActivity target = this.target;
    // A second call throws rather than silently doing nothing, because target was already cleared
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, so the activity holds no views after
    // unbinding.
    target.etCity = null;
    target.etKeyword = null;
    target.etAddress = null;
    target.tvLt = null;
    target.btnSave = null;
    target.map = null;
    target.listContent = null;
    target.refrensh = null;
  }
}
