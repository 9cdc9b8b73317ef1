/*
 * Shows a two-column grid of goods for one hot list id taken from the Intent, loading pages from
 * the goods list service with a last_id cursor. onCreate reads the extras, builds the grid and
 * adapter, wires the listeners, then asks for the first page. Pull-to-refresh resets the cursor
 * and the list before loading again, while load-more asks for the page after lastId. Each answer
 * appends its goods and stores the returned cursor, and a cursor of -1 switches load-more off
 * until the next refresh.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsListBean;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.goods.GoodsAdapter;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 今日好货 and other hot lists: the goods of Goodsout/goodsList with the given hot_id, page by page
 * like the shop home's list. An item opens the goods detail.
 */
public class GoodGoodsTodayActivity extends BaseActivity {

    private RecyclerView listContent;
    private SmartRefreshLayout refresh;
    private GoodsAdapter goodsAdapter;
    private String hotId;
    private String title;
    /**
     * Paging cursor sent as last_id: 0 for the first page, then the server's last_id; -1 means no
     * further pages.
     */
    private int lastId = 0;

    /**
     * Both extras are plain strings that onCreate reads back under the same keys; a missing one
     * arrives there as null.
     */
    public static void start(Context context, String hotId, String title) {
        Intent starter = new Intent(context, GoodGoodsTodayActivity.class);
        starter.putExtra("hotId", hotId);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_goods_today);
        hotId = getIntent().getStringExtra("hotId");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        listContent = findViewById(R.id.list_content);
        refresh = findViewById(R.id.refresh);
        listContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        goodsAdapter = new GoodsAdapter();
        listContent.setAdapter(goodsAdapter);
        // initEvent only registers listeners; the first page comes from loadData with lastId still
        // 0.
        initEvent();
        loadData();
    }

    private void initEvent() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Order matters here: the cursor, the list and the no-more-data flag are all reset
                // before loading. Otherwise the refresh would append to a stale list, or stay
                // blocked after the last page was reached.
                lastId = 0;
                goodsAdapter.getData().clear();
                goodsAdapter.notifyDataSetChanged();
                refresh.setNoMoreData(false);
                loadData();
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page with the tapped item's numeric id turned into a string.
                GoodsInfo2Activity.start(mContext, String.valueOf(goodsAdapter.getItem(position).getId()));
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>(4);
        // Example: the first call sends last_id 0; if that answer carries last_id 37, the next
        // load-more sends 37.
        map.put("last_id", String.valueOf(lastId));
        map.put("hot_id", hotId);
        addSubscription(GoodsoutServer.Builder.getServer().goodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<GoodsListBean>(refresh) {
                    @Override
                    public void handleSuccess(GoodsListBean bean) {
                        // Appends rather than replaces, so refresh relies on the list having been
                        // cleared beforehand.
                        goodsAdapter.addData(bean.getList());
                        lastId = bean.getLast_id();
                        // Only -1 ends paging; any other value is taken as the next cursor.
                        if (lastId == -1) refresh.finishLoadMoreWithNoMoreData();
                    }
                }));
    }
}
