/*
 * Shows one product's details inside a host activity: it reads the goods id from its arguments,
 * loads an HTML description page into a WebView and requests the detail record, then fills the
 * banner, price, shipping, shop and favorite views from the reply. The reply is kept in
 * goodsDetailResultBean, and most click branches return early while it is null, so those buttons
 * do nothing until the detail request succeeds. Quantity and spec requests go to the activity
 * through Listenerf.sendContent, and the activity answers through listener with the chosen spec
 * text. The slide state of the details layout toggles the activity's title, tabs and pager
 * scrolling.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gxz.PagerSlidingTabStrip;
import com.callalia.customeview.widgets.DHTextView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.CouponoutServer;
import com.callalia.yuandiyoupin.core.http.server.FavoritesinServer;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.CouponBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsDetailResultBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.ShopBean;
import com.callalia.yuandiyoupin.core.ui.near.ShopDetailActivity;
import com.callalia.yuandiyoupin.core.ui.shop.Listener;
import com.callalia.yuandiyoupin.utils.BannerImageLoader;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.SlideDetailsLayout;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.callalia.yuandiyoupin.utils.umeng.UMShareUtils;
import com.callalia.yuandiyoupin.utils.umeng.ZQUMShareListener;
import com.umeng.socialize.media.UMImage;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTextTool;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Listens to the slide layout for open and close events and receives spec titles from the host
 * activity through Listener.
 */
@SuppressLint("ValidFragment")
public class GoodsInfoFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener, Listener {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_shop)
    DHTextView tvShop;
    @BindView(R.id.tv_kefu)
    DHTextView tvKefu;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_danmai_price)
    TextView tvDanmaiPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_has_sale)
    TextView tvHasSale;
    @BindView(R.id.tv_youfei)
    TextView tvYoufei;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.civ_shop_photo)
    CircleImageView civShopPhoto;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_great_evaluate)
    TextView tvGreatEvaluate;
    @BindView(R.id.ly_more_evaluate)
    LinearLayout lyMoreEvaluate;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;
    @BindView(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;
    @BindView(R.id.ly_gg)
    LinearLayout lyGg;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.ly_3)
    LinearLayout ly3;
    @BindView(R.id.ly_4)
    LinearLayout ly4;
    @BindView(R.id.ly_5)
    LinearLayout ly5;
    @BindView(R.id.tv_num_1)
    TextView tvNum1;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.btn_desc)
    Button btn_desc;

    @BindView(R.id.ly_yhq)
    LinearLayout lyYhq;
    @BindView(R.id.iv_yuan)
    ImageView ivYuan;
    private TextView tv_title;
    private PagerSlidingTabStrip psts_tabs;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set in onAttach; onStatusChanged reads the activity's listContent, tvTitle and pstsTabs
     * directly through it.
     */
    public GoodsInfo2Activity activity;
    private String goodsId = null;
    /**
     * Stays null until the detail reply arrives, so a coupon request sent before then passes a
     * null shop id.
     */
    private String shopId = null;
    private GoodsCnDialog goodsCnDialog;
    /**
     * Null until goodsDetail succeeds; several click branches use this as their "not loaded yet"
     * check.
     */
    private GoodsDetailResultBean goodsDetailResultBean;
    private GoodsCouponDialog goodsCouponDialog;

    Unbinder unbinder;

    /**
     * Stores the id under the "goodsId" key, which onActivityCreated reads back, so the fragment
     * should be created through this method.
     */
    public static GoodsInfoFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity; the activity also
        // serves as the Listenerf target for quantity and spec messages.
        activity = (GoodsInfo2Activity) context;
        activity.setListener(this);
        listenerf = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        psts_tabs = (PagerSlidingTabStrip) rootview.findViewById(R.id.psts_tabs);
        tv_title = (TextView) rootview.findViewById(R.id.tv_title);
        // Every @BindView field is null until this bind runs, so view code must come after
        // onCreateView.
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() returns null if the fragment was built without newInstance, and this line
        // would then throw.
        goodsId = getArguments().getString("goodsId");
        // initView must run before goodsDetail, because the success handler uses the banner loader
        // and goodsCnDialog that initView creates.
        initView();
        initWebView();
        // The description page is the base URL plus a fixed path with the goods id as the id query
        // value.
        webView.loadUrl(HttpConstants.URL_HOME + "index.php/M/Goods/content?id=" + goodsId);
        goodsDetail();
    }

    private void initView() {
        fragmentList = new ArrayList<>();
        banner.setImageLoader(new BannerImageLoader());
        svSwitch.setOnSlideDetailsListener(this);
        goodsCnDialog = new GoodsCnDialog(getActivity());
        goodsCouponDialog = new GoodsCouponDialog(getActivity());
        // Starts hidden; onStatusChanged shows it only while the details panel is open.
        fabUpSlide.hide();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        //设置布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        //设置可以使用js
        settings.setJavaScriptEnabled(true);
        //禁止访问文件
        settings.setAllowFileAccess(false);
        //设置:有缩放功能
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        //开启存储
        settings.setDomStorageEnabled(true);
        //开启访问数据库
        settings.setDatabaseEnabled(true);
        //设置开启cashe()
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
        //设置webviewclient,拦截
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Because the method always returns true, the WebView never handles a link itself:
                // http and https links are reloaded in this same view, and links with any other
                // scheme are dropped.
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public int setContent() {
        // BaseFragment uses this layout id when it builds the root view.
        return R.layout.fragment_goods_comment;
    }

    @OnClick({R.id.fab_up_slide, R.id.tv_shop,R.id.btn_desc, R.id.tv_label, R.id.ly_gg, R.id.tv_kefu, R.id.ly_collect,R.id.ly_share, R.id.ly_yhq,R.id.btn_add_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop:
                if (goodsDetailResultBean == null) return;
                toShopDetail();
                break;
            case R.id.btn_desc:
                if (goodsDetailResultBean == null) return;
                // Reads the count back from the text view; non-numeric text makes parseInt throw.
                // The floor is 1: "3" becomes 2 and is sent, while "1" returns with nothing
                // changed.
                int num = Integer.parseInt(tvNum1.getText().toString());
                if(num <= 1) return;
                num--;
                tvNum1.setText("" + num);
                // Type "1" tells the activity the quantity changed, and the bean is updated to the
                // same count as a string so later readers of goods_num see it.
                listenerf.sendContent("1",num);
                goodsDetailResultBean.getGoods().setGoods_num(num + "");
                break;
            case R.id.btn_add_1:
                if (goodsDetailResultBean == null) return;
                // There is no upper bound: "1" becomes 2, and every later tap adds one more.
                num = Integer.parseInt(tvNum1.getText().toString())+1;
                tvNum1.setText("" + num);
                listenerf.sendContent("1",num);
                goodsDetailResultBean.getGoods().setGoods_num(num + "");
                break;
            //返回顶部
            case R.id.fab_up_slide:
                svGoodsInfo.smoothScrollTo(0, 0);
                svSwitch.smoothClose(true);
                break;
            case R.id.tv_label:
                goodsCnDialog.show();
                break;
            case R.id.ly_gg:
                if (goodsDetailResultBean == null) return;
                // The spec row only acts when spec_list has entries; type "2" with count 0 asks
                // the activity for the spec picker, and the chosen title comes back through
                // listener.
                if (goodsDetailResultBean.getSpec_list().size() <= 0)
                    return;
                listenerf.sendContent("2", 0);

                break;
            case R.id.tv_kefu:
                if (goodsDetailResultBean == null) return;
                // The phone is joined to an empty string, so a null phone is dialed as the text
                // "null".
                RxDeviceTool.dial(mContext, "" + goodsDetailResultBean.getShop().getPhone());
                break;
            case R.id.ly_yhq:
                // Unlike the other branches, this one has no loaded-detail check and may send a
                // null shopId.
                receiveCoupon();
                break;
            case R.id.ly_collect:
                // The selected state of ivCollect decides the action: selected removes the
                // favorite, otherwise one is added. Both calls update that state only after the
                // server replies.
                if (!isLogin()) return;
                if (ivCollect.isSelected()) {
                    qxShop();
                } else
                    collectGoods();
                break;

                case R.id.ly_share:
                    // The share uses the app launcher icon as its image and a fixed link and
                    // title.
                    UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);//资源文件
                    UMShareUtils.sharedLink(getActivity(), "http://mall.example/M/Index/app_load", "喔喔购", "喔喔购", image, new ZQUMShareListener());
                    break;
            default:
                break;
        }
    }

    /**
     * 进入店铺详情
     */
    private void toShopDetail() {
        // A shop id of "0" marks goods sold by the platform itself, which have no shop page, so a
        // toast is shown instead.
        if (goodsDetailResultBean.getShop().getShop_id().equals("0")) {
            ToastUtils.showLongSafe("平台自营，不能查看店铺");
            return;
        }
        ShopDetailActivity.start(mContext, goodsDetailResultBean.getShop().getShop_id(), goodsDetailResultBean.getShop().getName());
    }

    private void receiveCoupon() {
        // Requests the coupons for this shop and goods; the dialog is filled and shown only if the
        // call succeeds.
        addSubscription(CouponoutServer.Builder.getServer().couponList(shopId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListSubscriber<CouponBean>() {
                    @Override
                    public void handleSuccess(List<CouponBean> result) {
                        goodsCouponDialog.setCnList(result);
                        goodsCouponDialog.show();
                    }
                }));
    }


    private void goodsDetail() {
        // The network call runs on the io scheduler and results are delivered on the main thread,
        // so handleSuccess can touch views directly.
        addSubscription(GoodsoutServer.Builder.getServer().detail(goodsId, "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<GoodsDetailResultBean>() {
                    @Override
                    public void handleSuccess(GoodsDetailResultBean result) {
                        // Must be assigned before setGoodsDetailViews, which reads spec_list from
                        // this field rather than from its parameter.
                        goodsDetailResultBean = result;
                        ly3.setVisibility(View.VISIBLE);
                        ly4.setVisibility(View.VISIBLE);
                        ly5.setVisibility(View.VISIBLE);
                        setGoodsDetailViews(result);
                        if (result.getGoods().getNote_content() != null) {
                            String cn = "";
                            // Joins the note titles into one label; for titles A and B the text is
                            // "   · A   · B". The same list also fills the dialog opened by
                            // tapping the label.
                            for (int i = 0; i < result.getGoods().getNote_content().size(); i++) {
                                cn += "   · " + result.getGoods().getNote_content().get(i).getTitle();
                            }
                            tvLabel.setText(cn);
                            goodsCnDialog.setCnList(result.getGoods().getNote_content());
                        }

                        ShopBean shop = result.getShop();
                        // Saved for the later coupon request, which needs the shop id.
                        shopId = shop.getShop_id();
                        goods_kind = result.getGoods_kind();
                    }
                }));
    }

    private void collectGoods() {
        // Adds the goods as a favorite with type "1", keyed by fav_id.
        Map<String, String> params = new HashMap<>(5);
        params.put("fav_id", goodsId);
        params.put("type", "1");
        addSubscription(FavoritesinServer.Builder.getServer().addFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object result) {
                        ivCollect.setSelected(true);
                        // textColor3 marks the favorited state, matching what setGoodsDetailViews
                        // sets when is_favorite is true.
                        tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.textColor3));
                    }
                }));
    }

    private void qxShop() {
        // The delete request keys the goods by "id" and adds source "1", unlike the add request,
        // which uses fav_id.
        Map<String, String> params = new HashMap<>(5);
        params.put("type", "1");
        params.put("id", goodsId);
        params.put("source", "1");
        addSubscription(FavoritesinServer.Builder.getServer().deleteFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object result) {
                        ivCollect.setSelected(false);
                        tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.textColor5));
                    }
                }));
    }

    /**
     * Holds "0" until the detail reply replaces it with the goods kind.
     */
    private String goods_kind = "0";

    private void setGoodsDetailViews(GoodsDetailResultBean result) {
        banner.update(result.getImages());
        GoodsBean goods = result.getGoods();
        tvPrice.setText(goods.getPrice());
        // The market price is drawn with a strikethrough flag on the view's paint, so it reads as
        // the crossed-out original price.
        RxTextTool.getBuilder(goods.getMarket_price()).into(tvDanmaiPrice);
        tvDanmaiPrice.setText(goods.getMarket_price());
        tvDanmaiPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodsName.setText(goods.getName());
        ImageLoadUtils.loadHeaderImage(civShopPhoto, result.getShop().getLogo());
        tvHasSale.setText("已售" + goods.getSell_count());
        // Hides the spec row when there are no specs, matching the early return in the ly_gg click
        // branch.
        if (goodsDetailResultBean.getSpec_list().size() <= 0) {
            lyGg.setVisibility(View.GONE);
        } else {
            lyGg.setVisibility(View.VISIBLE);
        }
        // A fee of "0" or an empty fee shows the free-shipping text; any other value, such as "5",
        // is shown after the shipping prefix.
        if ("0".equals(goods.getShipping_fee()) || TextUtils.isEmpty(goods.getShipping_fee()))
            tvYoufei.setText("包邮");
        else
            tvYoufei.setText("邮费" + goods.getShipping_fee());
        // Both branches set the selected state from the same flag; only the text color differs
        // between them.
        if (result.isIs_favorite()) {
            ivCollect.setSelected(result.isIs_favorite());
            tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.textColor3));
        } else {
            ivCollect.setSelected(result.isIs_favorite());
            tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.textColor5));
        }

        ShopBean shop = result.getShop();
        tvShopName.setText(shop.getName());
        tvFansNum.setText(shop.getLike_count());
        tvGoodsNum.setText(shop.getGoods_count());
        tvSales.setText(shop.getSell_count());
    }

    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        // When the details panel opens, the FAB appears, the activity's pager is told to stop
        // scrolling, and the title replaces the tabs; closing undoes each of these steps.
        if (status == SlideDetailsLayout.Status.OPEN) {
            fabUpSlide.show();
            activity.listContent.setNoScroll(true);
            activity.tvTitle.setVisibility(View.VISIBLE);
            activity.pstsTabs.setVisibility(View.GONE);

        } else {
            fabUpSlide.hide();
            activity.listContent.setNoScroll(false);
            activity.tvTitle.setVisibility(View.GONE);
            activity.pstsTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Points at the host activity after onAttach.
     */
    private Listenerf listenerf;

    @Override
    public void listener(String title) {
        tvGg.setText(title);
    }

    /**
     * Lets this fragment report changes to the activity. In this file show_type is a code: "1"
     * means the quantity changed, and "2" means the spec picker should open with a count of 0.
     */
    public interface Listenerf {
        void sendContent(String show_type, int count);
    }
}
