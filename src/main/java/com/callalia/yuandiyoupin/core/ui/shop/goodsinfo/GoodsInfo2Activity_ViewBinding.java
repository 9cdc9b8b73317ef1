/*
 * Connects GoodsInfo2Activity's view fields to views found by id, searching either the window's
 * decor view or a given view. Binding fails at once when a required view is missing or of the
 * wrong type. The back and cart icons also get debouncing click listeners that forward to
 * onViewClicked, and their views are kept so unbind can remove those listeners. unbind clears
 * every field and both listeners; a second call throws.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.utils.NoScrollViewPager;

public class GoodsInfo2Activity_ViewBinding implements Unbinder {
  private GoodsInfo2Activity target;

  /**
   * Kept only so unbind can detach the click listener set on the back icon.
   */
  private View viewIvBack2;

  private View viewIvShopCar;

  @UiThread
  public GoodsInfo2Activity_ViewBinding(GoodsInfo2Activity target) {
    // Searches the whole window, so it must run after setContentView has added the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfo2Activity_ViewBinding(final GoodsInfo2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    viewIvBack2 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pstsTabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'pstsTabs'", PagerSlidingTabStrip.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle'", TextView.class);
    target.xianx = Utils.findRequiredViewAsType(source, R.id.xianx, "field 'xianx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    viewIvShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", NoScrollViewPager.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.tvAddShopCar = Utils.findRequiredViewAsType(source, R.id.tv_add_shop_car, "field 'tvAddShopCar'", TextView.class);
    target.tvBuyGoods = Utils.findRequiredViewAsType(source, R.id.tv_buy_goods, "field 'tvBuyGoods'", TextView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfo2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.pstsTabs = null;
    target.tvTitle = null;
    target.xianx = null;
    target.ivShopCar = null;
    target.listContent = null;
    target.lyTop = null;
    target.tvAddShopCar = null;
    target.tvBuyGoods = null;
    target.ivKefu = null;

    // The saved views are used here because target.ivBack2 and target.ivShopCar were already
    // nulled above.
    viewIvBack2.setOnClickListener(null);
    viewIvBack2 = null;
    viewIvShopCar.setOnClickListener(null);
    viewIvShopCar = null;
  }
}
