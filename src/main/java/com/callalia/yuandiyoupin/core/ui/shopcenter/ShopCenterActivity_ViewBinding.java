/*
 * Carries out ShopCenterActivity's @BindView and @OnClick declarations against a root view. The
 * constructor looks up each id, casts it to the field's type, stores it in the activity, and gives
 * clickable views a debouncing listener that forwards to onViewClicked. It keeps its own reference
 * to every clickable view, including four that have no field in the activity, so that unbind can
 * remove their listeners. unbind clears the activity's fields and every listener, and can be
 * called only once.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.titleview.ZQTitleView;
import com.callalia.yuandiyoupin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that stops a second unbind.
   */
  private ShopCenterActivity target;

  /**
   * Each of these references exists only so unbind can detach the listener; tvEdzhView and the
   * three lyMonth*View entries are the only handle on those views, since the activity has no field
   * for them.
   */
  private View civPhotoView;
  private View tvDpmcView;
  private View tvDesView;
  private View tvDpsyView;
  private View lyTxView;
  private View rlMoneyInfoView;
  private View tvMonthMoneyView;
  private View tvMonthOrderNumView;
  private View tvMonthLiulanView;
  private View tvOrderView;
  private View tvShopCenterView;
  private View tvGoodsManagerView;
  private View tvEwmView;
  private View tvEdzhView;
  private View lyMonthOrderNumView;
  private View lyMonthMoneyView;
  private View lyMonthLiulanView;

  @UiThread
  public ShopCenterActivity_ViewBinding(ShopCenterActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content, which must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCenterActivity_ViewBinding(final ShopCenterActivity target, View source) {
    this.target = target;

    View view;
    // title gets a field but no click listener; findRequiredViewAsType throws if the id is absent
    // or the view has another type, and the quoted text names the field in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ZQTitleView.class);
    // findRequiredView throws when the id is absent, and castView then checks the type, so a
    // layout missing civ_photo fails here rather than on a later tap.
    view = Utils.findRequiredView(source, R.id.civ_photo, "field 'civPhoto' and method 'onViewClicked'");
    target.civPhoto = Utils.castView(view, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, then calls
    // doClick, which passes the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dpmc, "field 'tvDpmc' and method 'onViewClicked'");
    target.tvDpmc = Utils.castView(view, R.id.tv_dpmc, "field 'tvDpmc'", TextView.class);
    tvDpmcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'onViewClicked'");
    target.tvDes = Utils.castView(view, R.id.tv_des, "field 'tvDes'", TextView.class);
    tvDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dpsy, "field 'tvDpsy' and method 'onViewClicked'");
    target.tvDpsy = Utils.castView(view, R.id.tv_dpsy, "field 'tvDpsy'", TextView.class);
    tvDpsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tx, "field 'lyTx' and method 'onViewClicked'");
    target.lyTx = Utils.castView(view, R.id.ly_tx, "field 'lyTx'", LinearLayout.class);
    lyTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money_info, "field 'rlMoneyInfo' and method 'onViewClicked'");
    target.rlMoneyInfo = Utils.castView(view, R.id.rl_money_info, "field 'rlMoneyInfo'", LinearLayout.class);
    rlMoneyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_money, "field 'tvMonthMoney' and method 'onViewClicked'");
    target.tvMonthMoney = Utils.castView(view, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
    tvMonthMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_order_num, "field 'tvMonthOrderNum' and method 'onViewClicked'");
    target.tvMonthOrderNum = Utils.castView(view, R.id.tv_month_order_num, "field 'tvMonthOrderNum'", TextView.class);
    tvMonthOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_liulan, "field 'tvMonthLiulan' and method 'onViewClicked'");
    target.tvMonthLiulan = Utils.castView(view, R.id.tv_month_liulan, "field 'tvMonthLiulan'", TextView.class);
    tvMonthLiulanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_center, "field 'tvShopCenter' and method 'onViewClicked'");
    target.tvShopCenter = Utils.castView(view, R.id.tv_shop_center, "field 'tvShopCenter'", TextView.class);
    tvShopCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_manager, "field 'tvGoodsManager' and method 'onViewClicked'");
    target.tvGoodsManager = Utils.castView(view, R.id.tv_goods_manager, "field 'tvGoodsManager'", TextView.class);
    tvGoodsManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ewm, "field 'tvEwm' and method 'onViewClicked'");
    target.tvEwm = Utils.castView(view, R.id.tv_ewm, "field 'tvEwm'", TextView.class);
    tvEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_edzh is bound for clicks only, with no field, but it must still exist in the layout or
    // binding throws.
    view = Utils.findRequiredView(source, R.id.tv_edzh, "method 'onViewClicked'");
    tvEdzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ly_month_* rows are likewise click-only; they forward to the same handler as their
    // tv_month_* texts, which maps each pair to one MoneyDetailActivity index.
    view = Utils.findRequiredView(source, R.id.ly_month_order_num, "method 'onViewClicked'");
    lyMonthOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_month_money, "method 'onViewClicked'");
    lyMonthMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_month_liulan, "method 'onViewClicked'");
    lyMonthLiulanView = view;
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
    // The target is copied to a local and the field cleared before any other work, so a repeated
    // call finds null and throws IllegalStateException.
    ShopCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so no activity code may touch these
    // views once unbind has run.
    target.title = null;
    target.civPhoto = null;
    target.tvDpmc = null;
    target.tvDes = null;
    target.tvDpsy = null;
    target.lyTx = null;
    target.rlMoneyInfo = null;
    target.tvMonthMoney = null;
    target.tvMonthOrderNum = null;
    target.tvMonthLiulan = null;
    target.tvOrder = null;
    target.tvShopCenter = null;
    target.tvGoodsManager = null;
    target.tvEwm = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that refers back to the activity.
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    tvDpmcView.setOnClickListener(null);
    tvDpmcView = null;
    tvDesView.setOnClickListener(null);
    tvDesView = null;
    tvDpsyView.setOnClickListener(null);
    tvDpsyView = null;
    lyTxView.setOnClickListener(null);
    lyTxView = null;
    rlMoneyInfoView.setOnClickListener(null);
    rlMoneyInfoView = null;
    tvMonthMoneyView.setOnClickListener(null);
    tvMonthMoneyView = null;
    tvMonthOrderNumView.setOnClickListener(null);
    tvMonthOrderNumView = null;
    tvMonthLiulanView.setOnClickListener(null);
    tvMonthLiulanView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvShopCenterView.setOnClickListener(null);
    tvShopCenterView = null;
    tvGoodsManagerView.setOnClickListener(null);
    tvGoodsManagerView = null;
    tvEwmView.setOnClickListener(null);
    tvEwmView = null;
    tvEdzhView.setOnClickListener(null);
    tvEdzhView = null;
    lyMonthOrderNumView.setOnClickListener(null);
    lyMonthOrderNumView = null;
    lyMonthMoneyView.setOnClickListener(null);
    lyMonthMoneyView = null;
    lyMonthLiulanView.setOnClickListener(null);
    lyMonthLiulanView = null;
  }
}
