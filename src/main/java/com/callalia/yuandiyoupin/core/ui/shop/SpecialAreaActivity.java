/*
 * Shows a paged two-column goods list for one category, whose id and title arrive as the "pid" and
 * "name" extras set by start. onCreate reads the extras, then sets the title and grid, inflates a
 * header that holds a banner, attaches it to the adapter and requests the first page. Each
 * loadData sends lastId and the category id; the response appends goods, may refresh the banner
 * and replaces lastId. Pull-to-refresh resets lastId to 0, and load-more reuses it. Tapping a good
 * opens its detail page.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.goodsout.BannerBean;
import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsListBean;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.GoodsAdapter;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.callalia.yuandiyoupin.utils.BannerImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专区
 */
public class SpecialAreaActivity extends BaseActivity {

    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private Banner banner;
    /**
     * Sent to the server as cat_id.
     */
    private String pid = null;

    private String name = null;
    private GoodsAdapter guessYourLikeAdapter = null;
    private View headerView;

    public static void start(Context mContext, String id, String name) {
        Intent intent = new Intent(mContext, SpecialAreaActivity.class);
        intent.putExtra("pid", id);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }


    /**
     * Sent as last_id. It starts at 0, each response's last_id replaces it, and -1 means there are
     * no further pages.
     */
    private int lastId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_area);
        ButterKnife.bind(this);
        // The extras are read before initViews because it uses name as the title. initHeaderViews
        // must run before initData, which adds headerView to the adapter, and initData before
        // initEvent, which sets a listener on that adapter.
        pid = getIntent().getStringExtra("pid");
        name = getIntent().getStringExtra("name");
        initViews();
        initHeaderViews();
        initData();
        initEvent();
        loadData();
    }


    private void initEvent() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the lastId from the previous response, so the next page is fetched.
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh empties the list and starts again from the first page (last_id 0).
                guessYourLikeAdapter.getData().clear();
                guessYourLikeAdapter.notifyDataSetChanged();
                lastId = 0;
                // Turns loading more back on in case an earlier response ended the list.
                refresh.setNoMoreData(false);
                loadData();

            }
        });

        guessYourLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsInfo2Activity.start(mContext, guessYourLikeAdapter.getItem(position).getId() + "");

            }
        });
    }

    private void initHeaderViews() {
        // The header is inflated without a parent, and the banner is found inside it rather than
        // in the activity layout.
        headerView = getLayoutInflater().inflate(R.layout.item_list_header_special_are, null, false);
        banner = getHeaderView(R.id.banner);
        banner.setImageLoader(new BannerImageLoader());
    }

    private void initViews() {
        setTitle(name);
        listContent.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void initData() {
        guessYourLikeAdapter = new GoodsAdapter();
        guessYourLikeAdapter.addHeaderView(headerView);
        listContent.setAdapter(guessYourLikeAdapter);
    }


    private void loadData() {

        // Holds the two request fields, last_id and cat_id.
        Map<String, String> map = new HashMap<>(6);
        map.put("last_id", lastId + "");
        map.put("cat_id", pid);


        addSubscription(GoodsoutServer.Builder.getServer().goodsList(
                map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<GoodsListBean>(refresh) {
                    @Override
                    public void handleSuccess(GoodsListBean goodsListBean) {
                        setViewData(goodsListBean);
                    }

                    @Override
                    public void handleFail(String msg) {
                        super.handleFail(msg);
                        guessYourLikeAdapter.notifyDataSetChanged();
                    }
                }));


    }


    private void setViewData(GoodsListBean goodsListBean) {
        // Appends, so pages add up until a refresh clears the list.
        guessYourLikeAdapter.addData(goodsListBean.getList());
        // The header banner shows the photos of list_banner, when the page carries one.
        if (goodsListBean.getList_banner() != null) {
            List<String> bannerUrls = new ArrayList<>();
            for (BannerBean bannerBean : goodsListBean.getList_banner()) {
                bannerUrls.add(bannerBean.getPhoto());
            }
            banner.update(bannerUrls);
        }
        // For example, a response with last_id 42 makes the next load-more send last_id 42, while
        // a response with -1 ends paging below.
        lastId = goodsListBean.getLast_id();
        if (lastId == -1) {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Searches only the header, and the result is cast to whatever view type the caller assigns it
     * to.
     */
    private <T extends View> T getHeaderView(int id) {
        return headerView.findViewById(id);
    }
}
