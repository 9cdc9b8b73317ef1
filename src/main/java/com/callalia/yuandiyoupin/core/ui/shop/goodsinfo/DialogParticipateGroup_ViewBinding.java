/*
 * Wires the views of a DialogParticipateGroup. tv_title, tv_num and list_content are written into
 * its fields, and taps on tv_close and tv_join both go to its onViewClicked with the tapped view.
 * The constructor must run after the dialog's content is set, because every lookup is required and
 * fails otherwise. unbind later undoes both the fields and the listeners.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class DialogParticipateGroup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DialogParticipateGroup target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View tvCloseView;
  private View tvJoinView;

  @UiThread
  public DialogParticipateGroup_ViewBinding(DialogParticipateGroup target) {
    // Without a given root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogParticipateGroup_ViewBinding(final DialogParticipateGroup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the tapped view, so the one handler receives tv_close or tv_join as
        // its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onViewClicked'");
    tvJoinView = view;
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
    DialogParticipateGroup target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.listContent = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
