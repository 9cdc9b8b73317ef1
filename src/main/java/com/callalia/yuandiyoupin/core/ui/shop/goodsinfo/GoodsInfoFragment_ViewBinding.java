/*
 * Connects a GoodsInfoFragment to its view tree in one pass. Display views are found and cast
 * straight into its fields. Each tappable view is found once, cast into its field where it has
 * one, stored here, and given a debouncing listener that forwards to onViewClicked. Every lookup
 * is required, so a missing id or wrong type fails here rather than later. unbind nulls all fields
 * in the fragment, then detaches the ten listeners, and may run once.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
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
 * Binds the goods page views of fragment_goods_comment and routes its taps to onViewClicked;
 * ly_collect, ly_share and btn_add_1 have no field and are bound for their click alone.
 */
public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the bindings as already cleared.
   */
  private GoodsInfoFragment target;

  /**
   * The ten fields below hold only the views that got a listener, so unbind can remove each one;
   * they are not the fragment's fields.
   */
  private View tvShopView;
  private View tvKefuView;
  private View tvLabelView;
  private View fabUpSlideView;
  private View lyGgView;
  private View btnDescView;
  private View lyYhqView;
  private View lyCollectView;
  private View lyShareView;
  private View btnAdd1View;

  @UiThread
  public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views use findRequiredViewAsType, which finds and casts in one call.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Tappable views take two steps: find once, then castView on the same object, so the field and
    // the listener always refer to one view. The description names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", DHTextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the tapped view itself, so the one
        // onViewClicked gets tv_shop, tv_kefu or any of the others as its argument.
        target.onViewClicked(p0);
      }
    });
    // tv_kefu follows the same find-then-cast pattern, with its field typed as DHTextView like
    // tv_shop.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", DHTextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_price through tv_fans_num only show data and get no listener.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDanmaiPrice = Utils.findRequiredViewAsType(source, R.id.tv_danmai_price, "field 'tvDanmaiPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvHasSale = Utils.findRequiredViewAsType(source, R.id.tv_has_sale, "field 'tvHasSale'", TextView.class);
    target.tvYoufei = Utils.findRequiredViewAsType(source, R.id.tv_youfei, "field 'tvYoufei'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // Cast to CircleImageView; a plain ImageView with this id would fail the cast.
    target.civShopPhoto = Utils.findRequiredViewAsType(source, R.id.civ_shop_photo, "field 'civShopPhoto'", CircleImageView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // tv_label has both a field and a listener, as tv_shop does.
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onViewClicked'");
    target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
    tvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvGreatEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_great_evaluate, "field 'tvGreatEvaluate'", TextView.class);
    target.lyMoreEvaluate = Utils.findRequiredViewAsType(source, R.id.ly_more_evaluate, "field 'lyMoreEvaluate'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // svSwitch is typed as SlideDetailsLayout and svGoodsInfo as ScrollView; either id holding
    // another view type throws here.
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", SlideDetailsLayout.class);
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    // fab_up_slide is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.fab_up_slide, "field 'fabUpSlide' and method 'onViewClicked'");
    target.fabUpSlide = Utils.castView(view, R.id.fab_up_slide, "field 'fabUpSlide'", FloatingActionButton.class);
    fabUpSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_gg is a tappable layout; tv_gg below it gets only a field.
    view = Utils.findRequiredView(source, R.id.ly_gg, "field 'lyGg' and method 'onViewClicked'");
    target.lyGg = Utils.castView(view, R.id.ly_gg, "field 'lyGg'", LinearLayout.class);
    lyGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    // The names ly3, ly4, ly5 and tvNum1 are used as they stand; these views get fields but no
    // listener.
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.ly_3, "field 'ly3'", LinearLayout.class);
    target.ly4 = Utils.findRequiredViewAsType(source, R.id.ly_4, "field 'ly4'", LinearLayout.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly_5, "field 'ly5'", LinearLayout.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tvNum1'", TextView.class);
    // A WebView with id web_view is required in this layout too.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The field keeps its underscore name btn_desc, so the lookup message uses it as written.
    view = Utils.findRequiredView(source, R.id.btn_desc, "field 'btn_desc' and method 'onViewClicked'");
    target.btn_desc = Utils.castView(view, R.id.btn_desc, "field 'btn_desc'", Button.class);
    btnDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_yhq is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.ly_yhq, "field 'lyYhq' and method 'onViewClicked'");
    target.lyYhq = Utils.castView(view, R.id.ly_yhq, "field 'lyYhq'", LinearLayout.class);
    lyYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last display-only field; everything after it is bound for clicks alone.
    target.ivYuan = Utils.findRequiredViewAsType(source, R.id.iv_yuan, "field 'ivYuan'", ImageView.class);
    // No castView call here, because the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.ly_collect, "method 'onViewClicked'");
    lyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_share, like ly_collect, is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onViewClicked'");
    lyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_add_1 likewise has a listener but no field.
    view = Utils.findRequiredView(source, R.id.btn_add_1, "method 'onViewClicked'");
    btnAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step of unbind fails, a second call still
    // throws.
    this.target = null;

    // Nulling the fields stops the fragment from holding the old views after its view is
    // destroyed.
    target.banner = null;
    target.tvShop = null;
    target.tvKefu = null;
    target.tvPrice = null;
    target.tvDanmaiPrice = null;
    target.tvGoodsName = null;
    target.tvHasSale = null;
    target.tvYoufei = null;
    target.ivShare = null;
    target.tvShare = null;
    target.tvShopName = null;
    target.civShopPhoto = null;
    target.tvSales = null;
    target.tvGoodsNum = null;
    target.tvFansNum = null;
    target.tvLabel = null;
    target.tvEvaluateNum = null;
    target.tvGreatEvaluate = null;
    target.lyMoreEvaluate = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.svSwitch = null;
    target.svGoodsInfo = null;
    target.fabUpSlide = null;
    target.lyGg = null;
    target.tvGg = null;
    target.ly3 = null;
    target.ly4 = null;
    target.ly5 = null;
    target.tvNum1 = null;
    target.webView = null;
    target.btn_desc = null;
    target.lyYhq = null;
    target.ivYuan = null;

    // Removing each listener drops the view's reference to the fragment through that listener; the
    // stored view is then released.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    fabUpSlideView.setOnClickListener(null);
    fabUpSlideView = null;
    lyGgView.setOnClickListener(null);
    lyGgView = null;
    btnDescView.setOnClickListener(null);
    btnDescView = null;
    lyYhqView.setOnClickListener(null);
    lyYhqView = null;
    lyCollectView.setOnClickListener(null);
    lyCollectView = null;
    lyShareView.setOnClickListener(null);
    lyShareView = null;
    btnAdd1View.setOnClickListener(null);
    btnAdd1View = null;
  }
}
