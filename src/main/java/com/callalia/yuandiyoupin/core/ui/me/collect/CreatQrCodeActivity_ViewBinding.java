/*
 * Looks up CreatQrCodeActivity's image view and save button in its layout and stores them in the
 * activity's fields. unbind nulls both fields and throws IllegalStateException if called a second
 * time. No click listener is wired here, since the activity sets its own in initEvent.
 */
package com.callalia.yuandiyoupin.core.ui.me.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class CreatQrCodeActivity_ViewBinding implements Unbinder {
  private CreatQrCodeActivity target;

  @UiThread
  public CreatQrCodeActivity_ViewBinding(CreatQrCodeActivity target) {
    // Roots the lookups at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatQrCodeActivity_ViewBinding(CreatQrCodeActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or of the wrong type; the quoted text names the field in that
    // error.
    target.ivLinkCode = Utils.findRequiredViewAsType(source, R.id.iv_link_code, "field 'ivLinkCode'", ImageView.class);
    target.btnSaveImg = Utils.findRequiredViewAsType(source, R.id.btn_save_img, "field 'btnSaveImg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLinkCode = null;
    target.btnSaveImg = null;
  }
}
