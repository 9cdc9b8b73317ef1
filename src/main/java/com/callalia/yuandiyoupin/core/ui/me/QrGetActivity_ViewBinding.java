/*
 * Looks up the ZXingView with id zx_view, in the activity's decor view or in a given root, and
 * stores it in QrGetActivity.zxView; the lookup fails if the view is missing or has another type.
 * unbind nulls that field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.callalia.yuandiyoupin.R;

public class QrGetActivity_ViewBinding implements Unbinder {
  private QrGetActivity target;

  @UiThread
  public QrGetActivity_ViewBinding(QrGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrGetActivity_ViewBinding(QrGetActivity target, View source) {
    this.target = target;

    target.zxView = Utils.findRequiredViewAsType(source, R.id.zx_view, "field 'zxView'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxView = null;
  }
}
