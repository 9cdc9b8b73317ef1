/*
 * Binds a GoodsCnDialog. list_content goes into its field, and taps on tv_close call its
 * no-argument onViewClicked, which does not learn which view was tapped. unbind clears the field,
 * detaches the listener and may run only once.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class GoodsCnDialog_ViewBinding implements Unbinder {
  private GoodsCnDialog target;

  private View tvCloseView;

  @UiThread
  public GoodsCnDialog_ViewBinding(GoodsCnDialog target) {
    // Uses the decor view as root, so lookups cover the whole dialog window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCnDialog_ViewBinding(final GoodsCnDialog target, View source) {
    this.target = target;

    View view;
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCnDialog target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
