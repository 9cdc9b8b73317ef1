/*
 * Connects the shop page's header holder to its inflated layout: the constructor looks up each
 * header view by resource id and stores it in the matching holder field, and unbind later drops
 * all those references. Construction must come first. Unbind may run only once, and a second call
 * fails because the stored holder has already been cleared.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.VerticalScrollTextView;
import com.callalia.yuandiyoupin.R;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the owner can release every header view reference through the single
 * unbind call.
 */
public class ShopFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It stays non-null until unbind, and its null state is what
   * marks the bindings as cleared.
   */
  private ShopFragment.HeaderViewHolder target;

  /**
   * Must run on the main thread; source is the inflated header root that every id below is
   * searched under.
   */
  @UiThread
  public ShopFragment$HeaderViewHolder_ViewBinding(ShopFragment.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. ButterKnife
    // throws IllegalStateException naming the quoted field if the id is absent, so a layout
    // lacking any of these ids fails here rather than on later use.
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", Banner.class);
    target.listToday = Utils.findRequiredViewAsType(source, R.id.list_today, "field 'listToday'", RecyclerView.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    target.listFl = Utils.findRequiredViewAsType(source, R.id.list_fl, "field 'listFl'", RecyclerView.class);
    target.vstvArtical = Utils.findRequiredViewAsType(source, R.id.vstv_artical, "field 'vstvArtical'", VerticalScrollTextView.class);
    target.ad4Title1 = Utils.findRequiredViewAsType(source, R.id.ad4_title_1, "field 'ad4Title1'", TextView.class);
    target.ad4Title2 = Utils.findRequiredViewAsType(source, R.id.ad4_title_2, "field 'ad4Title2'", TextView.class);
    target.ad4Title3 = Utils.findRequiredViewAsType(source, R.id.ad4_title_3, "field 'ad4Title3'", TextView.class);
    target.ad4Title4 = Utils.findRequiredViewAsType(source, R.id.ad4_title_4, "field 'ad4Title4'", TextView.class);
    target.ad4Con1 = Utils.findRequiredViewAsType(source, R.id.ad4_con_1, "field 'ad4Con1'", TextView.class);
    target.ad4Con2 = Utils.findRequiredViewAsType(source, R.id.ad4_con_2, "field 'ad4Con2'", TextView.class);
    target.ad4Con3 = Utils.findRequiredViewAsType(source, R.id.ad4_con_3, "field 'ad4Con3'", TextView.class);
    target.ad4Con4 = Utils.findRequiredViewAsType(source, R.id.ad4_con_4, "field 'ad4Con4'", TextView.class);
    target.tvGdhh = Utils.findRequiredViewAsType(source, R.id.tv_gdhh, "field 'tvGdhh'", TextView.class);
    target.tvGengduo = Utils.findRequiredViewAsType(source, R.id.tv_gengduo, "field 'tvGengduo'", TextView.class);
    // The eight ad images are looked up in order one to eight; the fragment's click handlers pair
    // them two by two with its four ad groups.
    target.ivAd41Img = Utils.findRequiredViewAsType(source, R.id.iv_ad4_1_img, "field 'ivAd41Img'", ImageView.class);
    target.ivAd42Img = Utils.findRequiredViewAsType(source, R.id.iv_ad4_2_img, "field 'ivAd42Img'", ImageView.class);
    target.ivAd43Img = Utils.findRequiredViewAsType(source, R.id.iv_ad4_3_img, "field 'ivAd43Img'", ImageView.class);
    target.ivAd44Img = Utils.findRequiredViewAsType(source, R.id.iv_ad4_4_img, "field 'ivAd44Img'", ImageView.class);
    target.ivAd45Img = Utils.findRequiredViewAsType(source, R.id.iv_ad4_5_img, "field 'ivAd45Img'", ImageView.class);
    target.ivAd46Img = Utils.findRequiredViewAsType(source, R.id.iv_ad4_6_img, "field 'ivAd46Img'", ImageView.class);
    target.ivAd47Img = Utils.findRequiredViewAsType(source, R.id.iv_ad4_7_img, "field 'ivAd47Img'", ImageView.class);
    target.ivAd48Img = Utils.findRequiredViewAsType(source, R.id.iv_ad4_8_img, "field 'ivAd48Img'", ImageView.class);
    target.tvBannerNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_banner_notice_1, "field 'tvBannerNotice1'", TextView.class);
    target.tvBannerNotice2 = Utils.findRequiredViewAsType(source, R.id.tv_banner_notice_2, "field 'tvBannerNotice2'", TextView.class);
    target.tvBannerNotice3 = Utils.findRequiredViewAsType(source, R.id.tv_banner_notice_3, "field 'tvBannerNotice3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment.HeaderViewHolder target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first means this object no longer reaches the holder once
    // unbind returns.
    this.target = null;

    // Every field set in the constructor is reset to null, so the holder keeps no reference to the
    // header views after unbinding.
    target.banner1 = null;
    target.listToday = null;
    target.banner2 = null;
    target.listFl = null;
    target.vstvArtical = null;
    target.ad4Title1 = null;
    target.ad4Title2 = null;
    target.ad4Title3 = null;
    target.ad4Title4 = null;
    target.ad4Con1 = null;
    target.ad4Con2 = null;
    target.ad4Con3 = null;
    target.ad4Con4 = null;
    target.tvGdhh = null;
    target.tvGengduo = null;
    target.ivAd41Img = null;
    target.ivAd42Img = null;
    target.ivAd43Img = null;
    target.ivAd44Img = null;
    target.ivAd45Img = null;
    target.ivAd46Img = null;
    target.ivAd47Img = null;
    target.ivAd48Img = null;
    target.tvBannerNotice1 = null;
    target.tvBannerNotice2 = null;
    target.tvBannerNotice3 = null;
  }
}
