/*
 * Wires PicksiteDialog to its views through ButterKnife. The constructor finds list_content and
 * stores it in the dialog. It gives tv_close and tv_express debounced listeners that both call
 * onViewClicked, which must tell the two apart by the view it receives. Both clicked views are
 * kept here so that unbind can detach their listeners. unbind also clears listContent and refuses
 * a second call.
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

public class PicksiteDialog_ViewBinding implements Unbinder {
  private PicksiteDialog target;

  private View tvCloseView;
  private View tvExpressView;

  @UiThread
  public PicksiteDialog_ViewBinding(PicksiteDialog target) {
    // The dialog window's decor view is the search root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicksiteDialog_ViewBinding(final PicksiteDialog target, View source) {
    this.target = target;

    View view;
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express, "method 'onViewClicked'");
    tvExpressView = view;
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
    PicksiteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvExpressView.setOnClickListener(null);
    tvExpressView = null;
  }
}
