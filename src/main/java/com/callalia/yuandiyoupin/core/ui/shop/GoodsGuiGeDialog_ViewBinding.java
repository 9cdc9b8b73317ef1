/*
 * Connects GoodsGuiGeDialog's @BindView fields to views under a given root, and routes taps on
 * tv_close and tv_sure to its onViewClicked. Every lookup is required, so a missing id or a wrong
 * view type throws while binding; unbind undoes all of it once.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class GoodsGuiGeDialog_ViewBinding implements Unbinder {
  private GoodsGuiGeDialog target;

  private View tvCloseView;
  private View tvSureView;

  @UiThread
  public GoodsGuiGeDialog_ViewBinding(GoodsGuiGeDialog target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsGuiGeDialog_ViewBinding(final GoodsGuiGeDialog target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", TextView.class);
    target.tvSel = Utils.findRequiredViewAsType(source, R.id.tv_sel, "field 'tvSel'", TextView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    // One handler serves both buttons; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap on confirm
    // does not fire its callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    GoodsGuiGeDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvPrice = null;
    target.tvStoreCount = null;
    target.tvSel = null;
    target.listContent = null;

    // The button views are kept only so that their listeners can be removed here.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
