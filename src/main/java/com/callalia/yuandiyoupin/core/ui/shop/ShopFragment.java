/*
 * Shows the shop home page: a two-column goods grid whose first row is a header of banners, a
 * horizontal today's-goods strip, a category strip, a scrolling news ticker, four two-image ad
 * groups and notice texts. onActivityCreated wires views, adapters and listeners, then starts two
 * independent requests. The index request fills the header through setViewData, and the paged
 * goods request appends to the grid. The lastId cursor ties the paged request to pull-up load
 * more, and refreshData resets it and both appending lists before reloading. Header taps go
 * through bannerJump, which maps a module and link pair to a target screen.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.customeview.widgets.VerticalScrollTextView;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsListBean;
import com.callalia.yuandiyoupin.core.bean.indexout.NewsBean;
import com.callalia.yuandiyoupin.core.bean.indexout.ShopIndexResultBean;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.http.server.IndexOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.goods.GoodsAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.Goods1Adapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.ShopZhuanQuAdapter;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.callalia.yuandiyoupin.core.ui.me.QrGetActivity;
import com.callalia.yuandiyoupin.core.ui.near.ShopDetailActivity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.callalia.yuandiyoupin.core.ui.sort.GoodsSortActivity;
import com.callalia.yuandiyoupin.utils.BannerImageLoader;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it covers only
     * the fields of this fragment, not those of the header holder.
     */
    Unbinder unbinder;

    private ShopZhuanQuAdapter zhuanQuAdapter;
    private GoodsAdapter goodsAdapter;
    private View headerView;
    /**
     * Last index response; the banner click handlers index its ad1 and ad2 lists by the clicked
     * page position.
     */
    private ShopIndexResultBean bean=null;
    private HeaderViewHolder headerViewHolder;
    /**
     * Paging cursor sent as last_id. 0 asks for the first page, each response replaces it with the
     * server's next value, and -1 means the list has ended.
     */
    private int lastId = 0;
    private Goods1Adapter goods1Adapter=null;
    /**
     * Set only when loadShopIndex succeeds. The ad image click handlers read these, and ignore
     * taps while they are still null.
     */
    private ShopIndexResultBean.Ad41Bean ad41Beans;
    private ShopIndexResultBean.Ad42Bean ad42Beans;
    private ShopIndexResultBean.Ad43Bean ad43Beans;
    private ShopIndexResultBean.Ad44Bean ad44Beans;

    @Override
    public int setContent() {
        return R.layout.fragment_shop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView fields to the view the base class returned; this must
        // happen before onActivityCreated uses rlTop, listContent or refresh.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the header must exist before initData adds it to the goods adapter, and
        // every adapter must exist before initEvent attaches listeners to it. The requests start
        // last so their results find all views and adapters ready.
        initViews();
        initHeaderView();
        initData();
        initHeaderData();
        initEvent();

        // The two requests run independently, so either may finish first; the header and the grid
        // are filled separately.
        loadShopIndex();
        loadShopNext();
    }

    private void initViews() {
        StatusBarUtils.setPaddingHeight(rlTop);
        // Two columns for the main goods grid.
        listContent.setLayoutManager(new GridLayoutManager(mContext, 2));

    }

    private void initHeaderView() {
        // Inflated with no parent; it is shown only once initData adds it to the goods adapter as
        // a header row.
        headerView = getLayoutInflater().inflate(R.layout.item_list_header_shop, null, false);
        // The holder's constructor binds all header fields, which the calls below rely on.
        headerViewHolder = new HeaderViewHolder(headerView);

        headerViewHolder.banner1.setImageLoader(new BannerImageLoader());
        headerViewHolder.banner2.setImageLoader(new BannerImageLoader());
        //初始化轮播图

        headerViewHolder.listFl.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.HORIZONTAL,false));
        // Span count 1 with horizontal orientation lays each header strip out as a single
        // scrolling row.
        headerViewHolder.listToday.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.HORIZONTAL,false));
        goods1Adapter = new Goods1Adapter();
        headerViewHolder.listToday.setAdapter(goods1Adapter);
    }

    private void initData() {
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.openLoadAnimation();
        // The header becomes the first row of the goods grid, so the whole page scrolls as one
        // list.
        goodsAdapter.addHeaderView(headerView);
        listContent.setAdapter(goodsAdapter);
    }

    private void initHeaderData() {
        // Category adapter for the horizontal strip; its first four positions are the entry points
        // mapped in initEvent.
        zhuanQuAdapter = new ShopZhuanQuAdapter();
        headerViewHolder.listFl.setAdapter(zhuanQuAdapter);
    }

    private void initEvent() {
        zhuanQuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the category screen; positions 1 to 3 open
                // FirstPurchaseActivity with the position minus one, for example position 2 passes
                // "1". Any other position does nothing.
                switch (position) {
                    case 0:
                        toActivity(GoodsSortActivity.class);
                        break;
                    case 1:
                        FirstPurchaseActivity.start(mContext,"0");
                        break;
                    case 2:
                        FirstPurchaseActivity.start(mContext,"1");
                        break;
                    case 3:
                        FirstPurchaseActivity.start(mContext,"2");
                        break;
                }
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsInfo2Activity.start(mContext,String.valueOf(goodsAdapter.getItem(position).getId()));
            }
        });

        // Pulling down reloads everything through refreshData; pulling up fetches the next page
        // with the current lastId.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        headerViewHolder.vstvArtical.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener<NewsBean>() {
            @Override
            public void onClick(NewsBean data, int position) {
                // The same article detail URL that bannerJump builds for module article, here
                // keyed by the news item's id.
                String url = HttpConstants.URL_API + "Articleout/articleDetail.html?id="+data.getId();
                String title = "资讯详情";
                WebToolsActivity.startWebActivity(mContext,title,url);
            }
        });
        headerViewHolder.banner1.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position indexes bean.getAd1(), the list banner1 was last updated
                // with in setViewData, so positions line up with that list.
                bannerJump(bean.getAd1().get(position).getModule(),bean.getAd1().get(position).getLink(),bean.getAd1().get(position).getTitle());
            }
        });
        headerViewHolder.banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                bannerJump(bean.getAd2().get(position).getModule(),bean.getAd2().get(position).getLink(),bean.getAd2().get(position).getTitle());
            }
        });
        goods1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsInfo2Activity.start(mContext,String.valueOf(goods1Adapter.getItem(position).getId()));
            }
        });

        // Each image pair reads one ad group: images 1 and 2 use entries 0 and 1 of ad4_1, images
        // 3 and 4 those of ad4_2, and so on. Image 6, for example, opens entry 1 of ad4_3.
        headerViewHolder.ivAd41Img.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ad41Beans == null) return;
                bannerJump(ad41Beans.getGoods_list().get(0).getModule(),ad41Beans.getGoods_list().get(0).getLink(),ad41Beans.getGoods_list().get(0).getTitle());
            }
        });
        headerViewHolder.ivAd42Img.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ad41Beans == null) return;
                bannerJump(ad41Beans.getGoods_list().get(1).getModule(),ad41Beans.getGoods_list().get(1).getLink(),ad41Beans.getGoods_list().get(1).getTitle());

            }
        });
        headerViewHolder.ivAd43Img.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ad42Beans == null) return;
                bannerJump(ad42Beans.getGoods_list().get(0).getModule(),ad42Beans.getGoods_list().get(0).getLink(),ad42Beans.getGoods_list().get(0).getTitle());
            }
        });
        headerViewHolder.ivAd44Img.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ad42Beans == null) return;
                bannerJump(ad42Beans.getGoods_list().get(1).getModule(),ad42Beans.getGoods_list().get(1).getLink(),ad42Beans.getGoods_list().get(1).getTitle());

            }
        });
        headerViewHolder.ivAd45Img.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ad43Beans == null) return;
                bannerJump(ad43Beans.getGoods_list().get(0).getModule(),ad43Beans.getGoods_list().get(0).getLink(),ad43Beans.getGoods_list().get(0).getTitle());
            }
        });
        headerViewHolder.ivAd46Img.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ad43Beans == null) return;
                bannerJump(ad43Beans.getGoods_list().get(1).getModule(),ad43Beans.getGoods_list().get(1).getLink(),ad43Beans.getGoods_list().get(1).getTitle());

            }
        });
        headerViewHolder.ivAd47Img.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ad44Beans == null) return;
                bannerJump(ad44Beans.getGoods_list().get(0).getModule(),ad44Beans.getGoods_list().get(0).getLink(),ad44Beans.getGoods_list().get(0).getTitle());
            }
        });
        headerViewHolder.ivAd48Img.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ad44Beans == null) return;
                bannerJump(ad44Beans.getGoods_list().get(1).getModule(),ad44Beans.getGoods_list().get(1).getLink(),ad44Beans.getGoods_list().get(1).getTitle());
            }
        });
        headerViewHolder.tvGdhh.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the today's goods screen with the fixed arguments "2" and a title string.
                GoodGoodsTodayActivity.start(mContext,"2","今日好货");
            }
        });
        headerViewHolder.tvGengduo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toActivity(MessageCenterActivity.class);
            }
        });
    }
    /**
     * Routes a tap by module. goods opens goods details with link as the id, shop opens shop
     * details, category opens the special area, article builds the article URL with link as the
     * id, and link or false open link itself as a web page. Any other module does nothing.
     */
    protected void bannerJump(String module, String link, String title) {
        // A link of "0" means no target, and the tap is dropped before the module is checked.
        if (link.equals("0")) return;
        if (module.equals("goods")){
            GoodsInfo2Activity.start(mContext,link);
        }else if (module.equals("shop")){
            ShopDetailActivity.start(mContext,link,title);
        }else if(module.equals("category")){
            SpecialAreaActivity.start(mContext,link,title);
        }else if (module.equals("article")){
            // For link "42" the URL is URL_API followed by "Articleout/articleDetail.html?id=42".
            String url = HttpConstants.URL_API + "Articleout/articleDetail.html?id="+link;
            WebToolsActivity.startWebActivity(mContext,title,url);
        }else if (module.equals("link")){
            WebToolsActivity.startWebActivity(mContext,title,link);
        }else if (module.equals("false")){
            WebToolsActivity.startWebActivity(mContext,title,link);
        }
    }
    /**
     * Shared handler for the top bar: the cart needs a logged-in user, the scan icon opens
     * QrGetActivity and the search box opens goods search.
     */
    @OnClick({R.id.iv_shop_car, R.id.iv_search, R.id.cv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_car:
                // The cart opens only when isLogin returns true.
                if (isLogin()){
                    toActivity(ShopCarActivity.class);
                }
                break;
            case R.id.iv_search:
                toActivity(QrGetActivity.class);
                break;
            case R.id.cv_search:
                toActivity(SearchGoodsActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void loadShopIndex() {
        // handleSuccess runs on the main thread because of observeOn, while the request is
        // subscribed on the io scheduler; subscribeOn takes effect wherever it sits in the chain.
        addSubscription(IndexOutServer.Builder.getServer().mall()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<ShopIndexResultBean>() {
                    @Override
                    public void handleSuccess(ShopIndexResultBean bean) {
                        setViewData(bean);
                    }
                }));
    }

    private void loadShopNext() {
        Map<String, String> paramsHot = new HashMap<>(6);
        // last_id carries the paging cursor; hot_id is fixed at 1 for every page.
        paramsHot.put("last_id", String.valueOf(lastId));
        paramsHot.put("hot_id", String.valueOf(1));
        addSubscription(GoodsoutServer.Builder.getServer().goodsList(paramsHot)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<GoodsListBean>(refresh) {
                    @Override
                    public void handleSuccess(GoodsListBean bean) {
                        // Appends, so earlier pages stay; refreshData clears the list before
                        // asking for page one again.
                        goodsAdapter.addData(bean.getList());
                        lastId = bean.getLast_id();
                        // -1 from the server marks the last page; load more then reports no more
                        // data until refreshData calls setNoMoreData(false).
                        if (lastId == -1) refresh.finishLoadMoreWithNoMoreData();
                    }
                }));
    }

    /**
     * Fills every header part from one index response. Banners, categories and the ticker are
     * replaced, while today's goods are appended. Each ad4 group's goods list is read at indices 0
     * and 1, so every group must carry at least two entries.
     */
    private void setViewData(ShopIndexResultBean bean) {
        // Kept for the banner click handlers, which look up the tapped entry by position.
        this.bean =bean;
        //初始化轮播图
        headerViewHolder.banner1.update(bean.getAd1());
        headerViewHolder.banner2.update(bean.getAd2());
        zhuanQuAdapter.setNewData(bean.getCatelist());
        goods1Adapter.addData(bean.getGoods_today().getGoods_list());
        headerViewHolder.vstvArtical.setDataSource(bean.getNews());
        // The ticker starts scrolling only after it has its data.
        headerViewHolder.vstvArtical.startPlay();
        //广告
        ad41Beans = bean.getAd4_1();
        ad42Beans = bean.getAd4_2();
        ad43Beans = bean.getAd4_3();
        ad44Beans = bean.getAd4_4();
        headerViewHolder.ad4Title1.setText(bean.getAd4_1().getTitle());
        headerViewHolder.ad4Title2.setText(bean.getAd4_2().getTitle());
        headerViewHolder.ad4Title3.setText(bean.getAd4_3().getTitle());
        headerViewHolder.ad4Title4.setText(bean.getAd4_4().getTitle());
        headerViewHolder.ad4Con1.setText(bean.getAd4_1().getContent());
        headerViewHolder.ad4Con2.setText(bean.getAd4_2().getContent());
        headerViewHolder.ad4Con3.setText(bean.getAd4_3().getContent());
        headerViewHolder.ad4Con4.setText(bean.getAd4_4().getContent());
        ImageLoadUtils.loadImage(headerViewHolder.ivAd41Img,bean.getAd4_1().getGoods_list().get(0).getPhoto());
        ImageLoadUtils.loadImage(headerViewHolder.ivAd42Img,bean.getAd4_1().getGoods_list().get(1).getPhoto());
        ImageLoadUtils.loadImage(headerViewHolder.ivAd43Img,bean.getAd4_2().getGoods_list().get(0).getPhoto());
        ImageLoadUtils.loadImage(headerViewHolder.ivAd44Img,bean.getAd4_2().getGoods_list().get(1).getPhoto());
        ImageLoadUtils.loadImage(headerViewHolder.ivAd45Img,bean.getAd4_3().getGoods_list().get(0).getPhoto());
        ImageLoadUtils.loadImage(headerViewHolder.ivAd46Img,bean.getAd4_3().getGoods_list().get(1).getPhoto());
        ImageLoadUtils.loadImage(headerViewHolder.ivAd47Img,bean.getAd4_4().getGoods_list().get(0).getPhoto());
        ImageLoadUtils.loadImage(headerViewHolder.ivAd48Img,bean.getAd4_4().getGoods_list().get(1).getPhoto());

        headerViewHolder.tvBannerNotice1.setText(bean.getBanner_notice_1());
        headerViewHolder.tvBannerNotice2.setText(bean.getBanner_notice_2());
        headerViewHolder.tvBannerNotice3.setText(bean.getBanner_notice_3());
    }

    private void refreshData() {
        // Today's picks and the goods list are cleared, because both loads append. The banners,
        // categories and ticker are replaced on reload. Paging starts again from the first page.
        goods1Adapter.getData().clear();
        goods1Adapter.notifyDataSetChanged();
        // Back to 0 so the next goods request asks for the first page.
        lastId = 0;
        goodsAdapter.getData().clear();
        goodsAdapter.notifyDataSetChanged();
        // Re-enables load more in case an earlier page returned -1.
        refresh.setNoMoreData(false);
        loadShopIndex();
        loadShopNext();
    }

    /**
     * Load more is just the next page request, since lastId already points past the loaded items.
     */
    private void loadMoreData() {
        loadShopNext();
    }

    /**
     * Holds the header's views, bound by id from the inflated header layout in its constructor,
     * for as long as the fragment keeps the header.
     */
    class HeaderViewHolder {
        @BindView(R.id.banner1)
        Banner banner1;
        @BindView(R.id.list_today)
        RecyclerView listToday;
        @BindView(R.id.banner2)
        Banner banner2;
        @BindView(R.id.list_fl)
        RecyclerView listFl;
        /**
         * Typed with NewsBean so the ticker's click listener receives the tapped news item.
         */
        @BindView(R.id.vstv_artical)
        VerticalScrollTextView<NewsBean> vstvArtical;
        @BindView(R.id.ad4_title_1)
        TextView ad4Title1;
        @BindView(R.id.ad4_title_2)
        TextView ad4Title2;
        @BindView(R.id.ad4_title_3)
        TextView ad4Title3;
        @BindView(R.id.ad4_title_4)
        TextView ad4Title4;
        @BindView(R.id.ad4_con_1)
        TextView ad4Con1;
        @BindView(R.id.ad4_con_2)
        TextView ad4Con2;
        @BindView(R.id.ad4_con_3)
        TextView ad4Con3;
        @BindView(R.id.ad4_con_4)
        TextView ad4Con4;
        @BindView(R.id.tv_gdhh)
        TextView tvGdhh;
        @BindView(R.id.tv_gengduo)
        TextView tvGengduo;
        @BindView(R.id.iv_ad4_1_img)
        ImageView ivAd41Img;
        @BindView(R.id.iv_ad4_2_img)
        ImageView ivAd42Img;
        @BindView(R.id.iv_ad4_3_img)
        ImageView ivAd43Img;
        @BindView(R.id.iv_ad4_4_img)
        ImageView ivAd44Img;
        @BindView(R.id.iv_ad4_5_img)
        ImageView ivAd45Img;
        @BindView(R.id.iv_ad4_6_img)
        ImageView ivAd46Img;
        @BindView(R.id.iv_ad4_7_img)
        ImageView ivAd47Img;
        @BindView(R.id.iv_ad4_8_img)
        ImageView ivAd48Img;
        @BindView(R.id.tv_banner_notice_1)
        TextView tvBannerNotice1;
        @BindView(R.id.tv_banner_notice_2)
        TextView tvBannerNotice2;
        @BindView(R.id.tv_banner_notice_3)
        TextView tvBannerNotice3;

        /**
         * Binding here fills every field at once, before initHeaderView touches them.
         */
        HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fragment's bound view fields after the view is torn down; unbind fails if
        // called twice, so this must run once per onCreateView.
        unbinder.unbind();
    }
}
