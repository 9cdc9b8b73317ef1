/*
 * Binds the activity's views by id into its fields, and wires the back and cart icons to
 * onViewClicked through debouncing click listeners. unbind reverses this: it nulls the fields and
 * removes both listeners.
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

public class PtGoodsInfoActivity_ViewBinding implements Unbinder {
  private PtGoodsInfoActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners.
   */
  private View ivBack2View;

  private View ivShopCarView;

  @UiThread
  public PtGoodsInfoActivity_ViewBinding(PtGoodsInfoActivity target) {
    // The window's decor view is used as the search root, so this works only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtGoodsInfoActivity_ViewBinding(final PtGoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    // The debouncing wrapper ignores a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handlers are looked up and cast in one step, and the wrong view type
    // fails with the same descriptive message.
    target.pstsTabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'pstsTabs'", PagerSlidingTabStrip.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle'", TextView.class);
    target.xianx = Utils.findRequiredViewAsType(source, R.id.xianx, "field 'xianx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    ivShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", NoScrollViewPager.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.lyAddShopCar = Utils.findRequiredViewAsType(source, R.id.ly_add_shop_car, "field 'lyAddShopCar'", LinearLayout.class);
    target.lyBuyGoods = Utils.findRequiredViewAsType(source, R.id.ly_buy_goods, "field 'lyBuyGoods'", LinearLayout.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    target.tvDdPrice = Utils.findRequiredViewAsType(source, R.id.tv_dd_price, "field 'tvDdPrice'", TextView.class);
    target.tvPtPrice = Utils.findRequiredViewAsType(source, R.id.tv_pt_price, "field 'tvPtPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtGoodsInfoActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.pstsTabs = null;
    target.tvTitle = null;
    target.xianx = null;
    target.ivShopCar = null;
    target.listContent = null;
    target.lyTop = null;
    target.lyAddShopCar = null;
    target.lyBuyGoods = null;
    target.ivKefu = null;
    target.tvDdPrice = null;
    target.tvPtPrice = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivShopCarView.setOnClickListener(null);
    ivShopCarView = null;
  }
}
