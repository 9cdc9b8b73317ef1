/*
 * Shows the shop's order list in a RecyclerView inside a SmartRefreshLayout. onCreate binds the
 * views, sets up the adapter and the refresh listener, then loads the first page. Each load asks
 * ShopoutServer.shopOrder for the page after lastId, appends the returned list and stores the new
 * last_id as the cursor for the next load-more. Pull-to-refresh empties the adapter and resets
 * lastId before loading. Each request's subscription is handed to addSubscription.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shopcenter.OrderShopAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderShopBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商家订单: the shop's orders, paged by the last_id the server returns ("" asks for the first page).
 */
public class OrderShopActivity extends BaseActivity {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refrensh)
    SmartRefreshLayout refrensh;

    private OrderShopAdapter adapter = null;
    /**
     * Cursor for the next page; it is overwritten after every successful load.
     */
    private String lastId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shop);
        // Binding must follow setContentView, because views are searched in the window's decor
        // view. It must also come before initViews, which uses listContent and refrensh.
        ButterKnife.bind(this);
        initViews();
        // The first page is requested while lastId still holds its initial value.
        loadOrder();
    }

    private void initViews() {
        setTitle("商家订单");
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderShopAdapter();
        listContent.setAdapter(adapter);

        refrensh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current lastId, so it fetches the page after the last one
                // received.
                loadOrder();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh drops the rows and starts again from the first page.
                adapter.getData().clear();
                lastId = "";
                loadOrder();
            }
        });
    }

    private void loadOrder() {
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the adapter can be updated.
        addSubscription(ShopoutServer.Builder.getServer()
                .shopOrder(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<OrderShopBean>(refrensh) {
                    @Override
                    public void handleSuccess(OrderShopBean data) {
                        // Rows are appended, never replaced; in this class only onRefresh clears
                        // them. For example, a response with last_id "57" makes the next load-more
                        // call shopOrder("57").
                        adapter.addData(data.getList());
                        lastId = data.getLast_id();
                    }
                }));
    }
}
