/*
 * Shows the detail page of a group-buy goods item inside PtGoodsInfoActivity, which it casts its
 * host to on attach. On onActivityCreated it wires views, loads the goods' HTML description into a
 * WebView and requests the goods record, which then fills the banner, prices, shop block and
 * group-buy list. The first two group entries appear inline and all entries go to a
 * DialogGroupUser; choosing an entry opens a DialogParticipateGroup whose close posts the returned
 * id on RxBus under GROUP_BUY. Quantity and spec clicks go up to the activity through Listenerf,
 * and the activity pushes the chosen spec text back through Listener.listener.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.gxz.PagerSlidingTabStrip;
import com.callalia.customeview.widgets.DHTextView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.FavoritesinServer;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.GroupUserAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsDetailResultBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.GroupUserBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.ShopBean;
import com.callalia.yuandiyoupin.core.ui.DialogGroupUser;
import com.callalia.yuandiyoupin.core.ui.near.ShopDetailActivity;
import com.callalia.yuandiyoupin.core.ui.shop.Listener;
import com.callalia.yuandiyoupin.rx.RxBus;
import com.callalia.yuandiyoupin.rx.RxCodeConstants;
import com.callalia.yuandiyoupin.utils.BannerImageLoader;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.SlideDetailsLayout;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.callalia.yuandiyoupin.utils.umeng.UMShareUtils;
import com.callalia.yuandiyoupin.utils.umeng.ZQUMShareListener;
import com.umeng.socialize.media.UMImage;
import com.vondear.rxtool.RxDeviceTool;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品详情
 */
@SuppressLint("ValidFragment")
public class PtGoodsInfoFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener, Listener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    Unbinder unbinder;
    private PagerSlidingTabStrip psts_tabs;
    @BindView(R.id.btn_desc)
    Button btn_desc;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String goodsId = null;
    private TextView tv_title;
    private GoodsDetailResultBean goodsDetailResultBean;
    private GroupUserAdapter userAdapter = null;
    /**
     * Created in initData, given its callback in initEvent and its group list only once the detail
     * response arrives; the tv_pt_gd click shows it.
     */
    DialogGroupUser dialog = null;
    /**
     * Holds at most the first two group entries and is what the inline list adapter receives; like
     * allGroupUsers it is only ever appended to.
     */
    List<GroupUserBean> shownGroupUsers = new ArrayList<>();
    /**
     * Every group entry from the response, searched by groupOf when the dialog reports a choice.
     */
    List<GroupUserBean> allGroupUsers = new ArrayList<>();

    /**
     * The dialog hands back an order id as content; groupOf collects every entry with that order
     * id so the participate dialog lists the whole group, and closing it posts the returned id on
     * RxBus for the buy flow.
     */
    private DialogGroupUser.CallBack guiCallBack = new DialogGroupUser.CallBack() {
        @Override
        public void onSel(String content) {
            new DialogParticipateGroup(getContext(), R.style.dialog, groupOf(content), new DialogParticipateGroup.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, String id) {
                    dialog.dismiss();
                    RxBus.getDefault().post(RxCodeConstants.GROUP_BUY, id);

                }
            }).show();
        }
    };
    /**
     * Copied from the response in goodsDetail; it stays null until that request succeeds.
     */
    private String goods_kind = null;

    /**
     * Linear scan over allGroupUsers that keeps entries whose order id equals orderId, preserving
     * their order; an id with no match yields an empty list, not null.
     */
    private List<GroupUserBean> groupOf(String orderId) {
        List<GroupUserBean> group = new ArrayList<>();
        for (GroupUserBean bean : allGroupUsers) {
            if (bean.getOrder_id().equals(orderId)) group.add(bean);
        }
        return group;
    }

    /**
     * The id travels in the arguments Bundle under "goodsId" so it survives fragment recreation;
     * onActivityCreated reads it back with the same key.
     */
    public static PtGoodsInfoFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        PtGoodsInfoFragment fragment = new PtGoodsInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set to the host activity in onAttach; the quantity and spec clicks report through it.
     */
    private Listenerf listenerf;

    /**
     * The cast requires the host to be a PtGoodsInfoActivity and fails with ClassCastException
     * otherwise; registering this fragment as the activity's Listener lets the activity set the
     * spec text later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PtGoodsInfoActivity) context;
        activity.setListener(this);
        listenerf = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both manual lookups and the ButterKnife bind run on the view returned by the base class;
        // every @BindView field is null until this bind, so nothing may touch them before
        // onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        psts_tabs = (PagerSlidingTabStrip) view.findViewById(R.id.psts_tabs);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_pt_goods_comment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initData must run before initEvent because initEvent uses dialog and
        // userAdapter, and initWebView must configure settings before the first loadUrl.
        super.onActivityCreated(savedInstanceState);
        goodsId = getArguments().getString("goodsId");
        initView();
        initData();
        initEvent();
        initWebView();
        webView.loadUrl(
                HttpConstants.URL_HOME + "index.php/M/Goods/content?id=" + goodsId);
        // Runs asynchronously, so until it succeeds goodsDetailResultBean stays null and the click
        // handlers that need it return early.
        goodsDetail();
    }

    private void initView() {

        // The RecyclerView needs a layout manager before its adapter is set in initData.
        listContent.setLayoutManager(new LinearLayoutManager(mContext));

        svSwitch.setOnSlideDetailsListener(this);
        // The up button starts hidden and is shown only while the details panel is open, see
        // onStatusChanged.
        fabUpSlide.hide();
    }

    /**
     * Public because onStatusChanged reaches directly into the host's list, title and tab views.
     */
    public PtGoodsInfoActivity activity;

    private void initData() {
        fragmentList = new ArrayList<>();
        banner.setImageLoader(new BannerImageLoader());
        userAdapter = new GroupUserAdapter();

        listContent.setAdapter(userAdapter);
        // The dialog is built against the hosting activity and receives its data later in
        // setGoodsDetailViews.
        dialog = new DialogGroupUser(getActivity());
    }

    private void initEvent() {
        dialog.setCallBack(guiCallBack);


        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on an inline entry offers just that single entry, unlike the dialog path,
                // which gathers the entry's whole order group.
                new DialogParticipateGroup(getContext(), R.style.dialog, Collections.singletonList(userAdapter.getItem(position)), new DialogParticipateGroup.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String id) {
                        LogUtils.e("111111111111111111111111111111");
                        dialog.dismiss();
                        RxBus.getDefault().post(RxCodeConstants.GROUP_BUY, id);

                    }
                }).show();
            }
        });
    }

    @BindView(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;
    @BindView(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;
    @BindView(R.id.tv_danmai_price)
    TextView tvDanmaiPrice;
    @BindView(R.id.tv_jian_price)
    TextView tvJianPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_has_sale)
    TextView tvHasSale;
    @BindView(R.id.list_content)
    RecyclerView listContent;


    /**
     * JavaScript and DOM storage are on for the description page; wide viewport plus overview mode
     * scale the page to the screen width, and built-in pinch zoom stays on while the on-screen
     * zoom buttons are hidden.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);// 关键点
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Returning true after loading the URL into the same view keeps every followed link inside
        // this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });

    }


    /**
     * Handles every bound click; branches that need the goods record return early while
     * goodsDetailResultBean is still null.
     */
    @OnClick({R.id.fab_up_slide, R.id.tv_kefu, R.id.tv_shop, R.id.ly_collect, R.id.ly_share, R.id.btn_desc, R.id.btn_add_1, R.id.ly_gg, R.id.tv_pt_gd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_desc:
                if (goodsDetailResultBean == null) return;
                // The count is parsed from the displayed text and never goes below 1: a shown "1"
                // returns unchanged, a shown "3" becomes 2, is shown, is sent with type "1" and is
                // written into the goods record.
                int num = Integer.parseInt(tvNum1.getText().toString());
                if (num <= 1) {
                    return;
                }
                num--;
                tvNum1.setText("" + num);
                listenerf.sendContent("1", num);

                // Writing the count into the goods record keeps later readers of
                // goodsDetailResultBean in step with what the user sees.
                goodsDetailResultBean.getGoods().setGoods_num("" + num);

                break;
            case R.id.btn_add_1:
                if (goodsDetailResultBean == null) return;
                // Same path as the decrement with no lower check needed: a shown "2" becomes 3, is
                // displayed, sent with type "1" and stored in goods_num.
                num = Integer.parseInt(tvNum1.getText().toString());
                num++;
                tvNum1.setText(num + "");
                listenerf.sendContent("1", num);

                goodsDetailResultBean.getGoods().setGoods_num(num + "");

                break;
            case R.id.ly_gg:
                if (goodsDetailResultBean == null) return;
                // The spec picker is requested with type "2" and count 0, and only when the goods
                // has at least one spec, which matches the spec row being hidden for an empty spec
                // list.
                if (goodsDetailResultBean.getSpec_list().size() > 0) {
                    listenerf.sendContent("2", 0);
                }

                break;
            case R.id.tv_pt_gd:
                dialog.show();
                break;


            case R.id.fab_up_slide:
                // The upper ScrollView is scrolled to the top before the details panel closes; the
                // close then reaches onStatusChanged, which hides this button again.
                svGoodsInfo.smoothScrollTo(0, 0);
                svSwitch.smoothClose(true);
                break;
            case R.id.tv_kefu:
                if (goodsDetailResultBean == null) return;
                RxDeviceTool.dial(mContext, goodsDetailResultBean.getShop().getPhone() + "");

                break;
            case R.id.tv_shop:
                if (goodsDetailResultBean == null) return;
                // A shop id of "0" marks the goods as platform-operated, so a toast is shown
                // instead of opening a shop page.
                if (goodsDetailResultBean.getShop().getShop_id().equals("0")) {
                    ToastUtils.showLongSafe("平台自营，不能查看店铺");
                    return;
                }
                ShopDetailActivity.start(mContext, goodsDetailResultBean.getShop().getShop_id(), goodsDetailResultBean.getShop().getName());

                break;
            case R.id.ly_collect:
                // The selected state of ivCollect decides between removing and adding the
                // favourite; that state changes only in the server success handlers, so a failed
                // request leaves the icon as it was.
                if (isLogin()) {
                    if (ivCollect.isSelected()) {
                        qxShop();
                    }else{
                        collectGoods();
                    }
                }
                break;
            case R.id.ly_share:
                if (goodsDetailResultBean == null) return;
                // The share image and link are built from the goods thumb path and goods id, with
                // the goods name and content as title and text.
                UMImage umImage = new UMImage(mContext, "http://mall.example/" + goodsDetailResultBean.getGoods().getThumb());
                UMShareUtils.sharedLink(getActivity(), "http://mall.example//index.php/M/Goods/detail?id=" + goodsDetailResultBean.getGoods().getId(), goodsDetailResultBean.getGoods().getName(), goodsDetailResultBean.getGoods().getContent(), umImage, new ZQUMShareListener());
                break;
        }
    }


    @BindView(R.id.ly_3)
    LinearLayout ly3;
    @BindView(R.id.ly_4)
    LinearLayout ly4;
    @BindView(R.id.ly_5)
    LinearLayout ly5;

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.ly_more_evaluate)
    LinearLayout lyMoreEvaluate;

    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.civ_shop_photo)
    CircleImageView civShopPhoto;
    @BindView(R.id.tv_youfei)
    TextView tvYoufei;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_kefu)
    DHTextView tvKefu;
    @BindView(R.id.tv_shop)
    DHTextView tvShop;
    @BindView(R.id.tv_num_1)
    TextView tvNum1;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_great_evaluate)
    TextView tvGreatEvaluate;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    private void goodsDetail() {
        // Requests the record for goodsId with a fixed second argument of "1"; work runs on the io
        // scheduler and the result is handled on the main thread, where the bean is stored before
        // the hidden sections are revealed and filled.
        addSubscription(GoodsoutServer.Builder.getServer()
                .detail(goodsId, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<GoodsDetailResultBean>() {
                    @Override
                    public void handleSuccess(GoodsDetailResultBean bean) {
                        goodsDetailResultBean = bean;
                        ly3.setVisibility(View.VISIBLE);
                        ly4.setVisibility(View.VISIBLE);
                        ly5.setVisibility(View.VISIBLE);
                        setGoodsDetailViews(bean);
                        goods_kind = bean.getGoods_kind();
                    }
                }));
    }


    /**
     * Adds the goods as a favourite with type "1"; on success the icon is marked selected and the
     * label gets textColor3, the same look setGoodsDetailViews uses for an already-favourited
     * item.
     */
    private void collectGoods() {
        Map<String, String> params = new HashMap<>(5);
        params.put("fav_id", goodsId);
        params.put("type", "1");
        addSubscription(FavoritesinServer.Builder.getServer()
                .addFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object bean) {
                        ivCollect.setSelected(true);
                        tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.textColor3));
                    }
                }));


    }

    /**
     * Removes the favourite using the goods id with type "1" and source "1"; on success the icon
     * is deselected and the label returns to textColor5.
     */
    private void qxShop() {
        Map<String, String> params = new HashMap<>(5);
        params.put("type", "1");
        params.put("id", goodsId);
        params.put("source", "1");
        addSubscription(FavoritesinServer.Builder.getServer().deleteFavorites(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjSubscriber<Object>() {
            @Override
            public void handleSuccess(Object o) {
                ivCollect.setSelected(false);
                tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.textColor5));
            }
        }));
    }

    /**
     * Fills every detail view from one response; the group lists are appended to, not cleared, so
     * a repeated call would add entries again.
     */
    private void setGoodsDetailViews(GoodsDetailResultBean bean) {

        LogUtils.e(bean.getGroup_list().size() + "长度");

        dialog.setGroupUsers(bean.getGroup_list());
        allGroupUsers.addAll(bean.getGroup_list());
        // Caps the inline list at two entries: with 5 groups the first 2 are shown and all 5
        // remain in the dialog, with 2 or fewer all of them are shown.
        if (bean.getGroup_list().size() > 2) {
            for (int i = 0; i < 2; i++) {
                shownGroupUsers.add(bean.getGroup_list().get(i));
            }
        } else {
            shownGroupUsers.addAll(bean.getGroup_list());
        }
        userAdapter.addData(shownGroupUsers);


        banner.update(bean.getImages());

        GoodsBean goods = bean.getGoods();
        tvDanmaiPrice.setText("单买价￥：" + goods.getPrice() + "");
        tvGoodsName.setText(goods.getName());
        ImageLoadUtils.loadHeaderImage(civShopPhoto, bean.getShop().getLogo());

        tvHasSale.setText("已售" + goods.getSell_count());

        // Reads the field rather than the parameter, which works because handleSuccess assigns the
        // same bean to the field just before this call.
        if (goodsDetailResultBean.getSpec_list().size()<=0){
            lyGg.setVisibility(View.GONE);
        }else {
            lyGg.setVisibility(View.VISIBLE);
        }

        // A fee of "0", or a null or empty fee, shows the free-shipping label; any other value is
        // shown after the fee prefix.
        if ("0".equals(goods.getShipping_fee()) || TextUtils.isEmpty(goods.getShipping_fee())) {
            tvYoufei.setText("包邮");
        } else {
            tvYoufei.setText("邮费" + goods.getShipping_fee());
        }

        // The icon's selected state mirrors is_favorite, and that state is what the ly_collect
        // click later reads to choose between add and remove.
        if (bean.isIs_favorite()) {
            ivCollect.setSelected(bean.isIs_favorite());
            tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.textColor3));
        } else {
            ivCollect.setSelected(bean.isIs_favorite());
            tvCollect.setTextColor(tvCollect.getResources().getColor(R.color.textColor5));
        }
        ShopBean shop = bean.getShop();
        tvShopName.setText(shop.getName());
        tvFansNum.setText(shop.getLike_count());
        tvGoodsNum.setText(shop.getGoods_count());
        tvSales.setText(shop.getSell_count());
    }


    /**
     * OPEN means the details panel is pulled up: the up button appears, the host list is told not
     * to scroll, and the host shows its title instead of its tabs; any other status reverses all
     * four.
     */
    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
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
     * Called by the host activity with the chosen spec text, which replaces the label in the spec
     * row.
     */
    @Override
    public void listener(String content) {
        tvGg.setText(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @BindView(R.id.ly_gg)
    LinearLayout lyGg;

    /**
     * Implemented by the host activity: show_type "1" reports a new quantity in count, and
     * show_type "2" asks for the spec picker with a count of 0.
     */
    public interface Listenerf {
        void sendContent(String show_type, int count);
    }
}
