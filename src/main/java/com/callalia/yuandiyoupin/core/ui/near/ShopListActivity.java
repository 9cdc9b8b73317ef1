/*
 * Lists the shops of one industry page by page, using a cursor id that the server returns.
 * onCreate reads the industry extras, sets up the adapter, hooks up refresh and load-more, and
 * then loads the first page with last_id "-1". Each response appends its shops to the adapter and
 * stores that response's last_id for the next request. Pull-to-refresh resets the cursor and
 * empties the list before loading again, and tapping a row opens ShopDetailActivity.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.near.NearShopAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.NearShopBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商家列表
 */

public class ShopListActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    private String industyId = null;
    private String industyName = null;
    /**
     * "-1" is the cursor for the first page; after each load this holds the server's last id as a
     * string. For example, if a response's last_id is 42, the next load-more sends last_id "42".
     */
    private String lastId = "-1";
    private NearShopAdapter nearShopAdapter;

    /**
     * The extra keys here must match the ones initViews reads.
     */
    public static void start(Context context, String industyId, String industyName) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("industyId", industyId);
        intent.putExtra("industyName", industyName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);
        // initViews must run before initEvent, because initEvent registers listeners on
        // nearShopAdapter, which initViews creates.
        initViews();
        initEvent();
        loadNearShop();
    }

    private void initViews() {
        // The industry id is sent as industry_id in every page request, and the name is used only
        // as the title.
        industyId = getSerializableExtra("industyId", "0");
        industyName = getSerializableExtra("industyName", "商家");
        setTitle(industyName);
        nearShopAdapter = new NearShopAdapter();
        listContent.setLayoutManager(new LinearLayoutManager(this));
        listContent.setAdapter(nearShopAdapter);
    }

    private void initEvent() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more leaves the cursor as it is, so it asks for the page after the last one
                // received.
                loadNearShop();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The cursor is reset and the rows are cleared before the load, because
                // handleSuccess appends and would otherwise add the first page after the old rows.
                lastId = "-1";
                nearShopAdapter.getData().clear();
                nearShopAdapter.notifyDataSetChanged();
                loadNearShop();

            }
        });
        nearShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // An item's id and name become the detail screen's extras.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转店铺详情

                ShopDetailActivity.start(mContext, nearShopAdapter.getItem(position).getShop_id(),
                        nearShopAdapter.getItem(position).getShop_name());

            }
        });

    }

    private void loadNearShop() {
        Map<String, String> param = new HashMap<>(10);
        param.put("last_id", lastId);
        param.put("industry_id", industyId);

        addSubscription(ShopoutServer.Builder.getServer()
                .shop(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<NearShopBean>(refresh) {
                    @Override
                    public void handleSuccess(NearShopBean nearShopBean) {
                        // addData appends rather than replaces, which is why onRefresh clears the
                        // data first.
                        nearShopAdapter.addData(nearShopBean.getList().getShop());
                        // Concatenating with "" turns last_id into the string form that the next
                        // request's parameter map needs.
                        lastId = nearShopBean.getList().getLast_id() + "";

                    }
                }));
    }
}
