/*
 * Connects MeFragment's bound fields and its single click handler to the views of the inflated
 * layout. The constructor looks up each id in source, stores a typed view in the fragment's field,
 * and gives each clickable view a debounced listener that forwards to onViewClicked. It keeps its
 * own reference to each clickable view so unbind can remove those listeners later. unbind nulls
 * the fragment's fields and those references and may run only once.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; the null check there is what makes a second
   * unbind fail.
   */
  private MeFragment target;

  /**
   * These references exist only so unbind can detach the click listeners. lyTxView is the sole
   * reference to ly_tx, because the fragment has no field for it.
   */
  private View ivUserPhotoView;
  private View tvNicknameView;
  private View tvScanView;
  private View tvXiaofeiView;
  private View tvOrder1View;
  private View tvOrder2View;
  private View tvOrder3View;
  private View tvAfterSaleView;
  private View tvLogoutView;
  private View tvQiandaoView;
  private View lyTxView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onViewClicked'");
    // castView checks that the found view is a CircleImageView and raises an error naming the
    // field if it is not.
    target.ivUserPhoto = Utils.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'", CircleImageView.class);
    ivUserPhotoView = view;
    // The debouncing listener drops clicks that arrive in quick succession after one it has
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference is kept,
    // since there is no listener to remove.
    target.ivVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'ivVipLevel'", ImageView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaofei, "field 'tvXiaofei' and method 'onViewClicked'");
    target.tvXiaofei = Utils.castView(view, R.id.tv_xiaofei, "field 'tvXiaofei'", TextView.class);
    tvXiaofeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGxsl = Utils.findRequiredViewAsType(source, R.id.tv_gxsl, "field 'tvGxsl'", TextView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order1, "field 'tvOrder1' and method 'onViewClicked'");
    target.tvOrder1 = Utils.castView(view, R.id.tv_order1, "field 'tvOrder1'", TextView.class);
    tvOrder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order2, "field 'tvOrder2' and method 'onViewClicked'");
    target.tvOrder2 = Utils.castView(view, R.id.tv_order2, "field 'tvOrder2'", TextView.class);
    tvOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order3, "field 'tvOrder3' and method 'onViewClicked'");
    target.tvOrder3 = Utils.castView(view, R.id.tv_order3, "field 'tvOrder3'", TextView.class);
    tvOrder3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale, "field 'tvAfterSale' and method 'onViewClicked'");
    target.tvAfterSale = Utils.castView(view, R.id.tv_after_sale, "field 'tvAfterSale'", TextView.class);
    tvAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field; its row clicks come from the adapter listener set in initEvent.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tv_qiandao' and method 'onViewClicked'");
    target.tv_qiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tv_qiandao'", TextView.class);
    tvQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_tx has only a click method and no field, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.ly_tx, "method 'onViewClicked'");
    lyTxView = view;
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
    MeFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above holds even if a later step throws.
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from the destroyed layout.
    target.ivUserPhoto = null;
    target.tvNickname = null;
    target.ivVipLevel = null;
    target.tvVipLevel = null;
    target.tvScan = null;
    target.tvXiaofei = null;
    target.tvGxsl = null;
    target.lyTop = null;
    target.tvOrder1 = null;
    target.tvOrder2 = null;
    target.tvOrder3 = null;
    target.tvAfterSale = null;
    target.listContent = null;
    target.tvLogout = null;
    target.tv_qiandao = null;

    // Each listener captures target, so removing it keeps the old views from holding on to the
    // fragment.
    ivUserPhotoView.setOnClickListener(null);
    ivUserPhotoView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvXiaofeiView.setOnClickListener(null);
    tvXiaofeiView = null;
    tvOrder1View.setOnClickListener(null);
    tvOrder1View = null;
    tvOrder2View.setOnClickListener(null);
    tvOrder2View = null;
    tvOrder3View.setOnClickListener(null);
    tvOrder3View = null;
    tvAfterSaleView.setOnClickListener(null);
    tvAfterSaleView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvQiandaoView.setOnClickListener(null);
    tvQiandaoView = null;
    lyTxView.setOnClickListener(null);
    lyTxView = null;
  }
}
