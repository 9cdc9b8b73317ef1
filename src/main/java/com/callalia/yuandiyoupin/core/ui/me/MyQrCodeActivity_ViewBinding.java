/*
 * Connects MyQrCodeActivity's two view fields to views in a layout and disconnects them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument form fills
 * ivQrcode and tvQrCode from the given root; a lookup fails if an id is missing or has the wrong
 * type. unbind clears the fields and can run only once, because a second call throws.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target, View source) {
    this.target = target;

    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.tvQrCode = null;
  }
}
