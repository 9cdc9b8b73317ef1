/*
 * Connects PtGoodsInfoFragment to its layout through ButterKnife. The constructor looks up each
 * required view under the given root, writes it into the matching fragment field, and gives the
 * clickable ones a debounced listener that forwards to onViewClicked. Each view with a listener is
 * also held in a private field here, because unbind needs it to detach the listener even when the
 * fragment has no field for that view. unbind reverses both steps exactly once, and a second call
 * throws.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.DHTextView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.utils.SlideDetailsLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the group-buy goods page views of fragment_pt_goods_comment and routes its taps to
 * onViewClicked; ly_collect, ly_share, btn_add_1 and tv_pt_gd are bound for their click alone.
 */
public class PtGoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PtGoodsInfoFragment target;

  /**
   * These views are kept only to clear their listeners in unbind. The first five are the same
   * objects as the matching fragment fields; lyCollectView, lyShareView, btnAdd1View and
   * tvPtGdView are held nowhere else.
   */
  private View btnDescView;
  private View fabUpSlideView;
  private View tvKefuView;
  private View tvShopView;
  private View lyGgView;
  private View lyCollectView;
  private View lyShareView;
  private View btnAdd1View;
  private View tvPtGdView;

  /**
   * There is no decor-view constructor, so the fragment must pass its own inflated root as source,
   * and views are searched only beneath it. A missing id or a view of the wrong class makes the
   * find calls throw rather than leave a field null.
   */
  @UiThread
  public PtGoodsInfoFragment_ViewBinding(final PtGoodsInfoFragment target, View source) {
    this.target = target;

    View view;
    // A view without a listener is a single lookup: findRequiredViewAsType finds and casts in one
    // step and throws if the id is absent or the class differs.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // A view that is both a field and a click source is found once and then cast, so the stored
    // field and the listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.btn_desc, "field 'btn_desc' and method 'onViewClicked'");
    target.btn_desc = Utils.castView(view, R.id.btn_desc, "field 'btn_desc'", Button.class);
    btnDescView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current event has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in the same onViewClicked, which therefore has to tell the
        // sources apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_up_slide, "field 'fabUpSlide' and method 'onViewClicked'");
    target.fabUpSlide = Utils.castView(view, R.id.fab_up_slide, "field 'fabUpSlide'", FloatingActionButton.class);
    fabUpSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // svSwitch is the project's SlideDetailsLayout, so the view at sv_switch must be of that class
    // or binding fails here.
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", SlideDetailsLayout.class);
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    target.tvDanmaiPrice = Utils.findRequiredViewAsType(source, R.id.tv_danmai_price, "field 'tvDanmaiPrice'", TextView.class);
    target.tvJianPrice = Utils.findRequiredViewAsType(source, R.id.tv_jian_price, "field 'tvJianPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvHasSale = Utils.findRequiredViewAsType(source, R.id.tv_has_sale, "field 'tvHasSale'", TextView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.ly_3, "field 'ly3'", LinearLayout.class);
    target.ly4 = Utils.findRequiredViewAsType(source, R.id.ly_4, "field 'ly4'", LinearLayout.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly_5, "field 'ly5'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.lyMoreEvaluate = Utils.findRequiredViewAsType(source, R.id.ly_more_evaluate, "field 'lyMoreEvaluate'", LinearLayout.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.civShopPhoto = Utils.findRequiredViewAsType(source, R.id.civ_shop_photo, "field 'civShopPhoto'", CircleImageView.class);
    target.tvYoufei = Utils.findRequiredViewAsType(source, R.id.tv_youfei, "field 'tvYoufei'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    // tvKefu and tvShop are cast to DHTextView, so the layout must use that widget class at both
    // ids.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", DHTextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", DHTextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tvNum1'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvGreatEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_great_evaluate, "field 'tvGreatEvaluate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_gg, "field 'lyGg' and method 'onViewClicked'");
    target.lyGg = Utils.castView(view, R.id.ly_gg, "field 'lyGg'", LinearLayout.class);
    lyGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup description names only the method, so if this id is missing, the error blames
    // onViewClicked rather than a field.
    view = Utils.findRequiredView(source, R.id.ly_collect, "method 'onViewClicked'");
    lyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onViewClicked'");
    lyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_1, "method 'onViewClicked'");
    btnAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pt_gd, "method 'onViewClicked'");
    tvPtGdView = view;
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
    PtGoodsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes a repeated unbind fail the check above.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment must not touch these views
    // after unbind until it is bound again.
    target.banner = null;
    target.tvShare = null;
    target.ivShare = null;
    target.btn_desc = null;
    target.fabUpSlide = null;
    target.svSwitch = null;
    target.svGoodsInfo = null;
    target.tvDanmaiPrice = null;
    target.tvJianPrice = null;
    target.tvGoodsName = null;
    target.tvHasSale = null;
    target.listContent = null;
    target.ly3 = null;
    target.ly4 = null;
    target.ly5 = null;
    target.webView = null;
    target.lyMoreEvaluate = null;
    target.tvSales = null;
    target.tvGoodsNum = null;
    target.tvFansNum = null;
    target.tvShopName = null;
    target.civShopPhoto = null;
    target.tvYoufei = null;
    target.tvGg = null;
    target.tvKefu = null;
    target.tvShop = null;
    target.tvNum1 = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.tvBuyNum = null;
    target.tvEvaluateNum = null;
    target.tvGreatEvaluate = null;
    target.tvPrice = null;
    target.lyGg = null;

    // Listeners are removed through the kept views, because the fragment fields are already null
    // by now. This also drops the anonymous listeners, which hold a reference to the fragment.
    btnDescView.setOnClickListener(null);
    btnDescView = null;
    fabUpSlideView.setOnClickListener(null);
    fabUpSlideView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    lyGgView.setOnClickListener(null);
    lyGgView = null;
    lyCollectView.setOnClickListener(null);
    lyCollectView = null;
    lyShareView.setOnClickListener(null);
    lyShareView = null;
    btnAdd1View.setOnClickListener(null);
    btnAdd1View = null;
    tvPtGdView.setOnClickListener(null);
    tvPtGdView = null;
  }
}
