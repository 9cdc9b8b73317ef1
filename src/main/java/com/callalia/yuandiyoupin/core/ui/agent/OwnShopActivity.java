/*
 * Lists the shops under one city, given as a city_id string extra. Pages come from the ownShop
 * call and go into an OwnShopAdapter inside a pull-to-refresh layout. onCreate reads the id, sets
 * up the list and listeners, then loads the first page. Each success adds the response's shop list
 * to the adapter and advances page. Refresh empties the adapter and resets page to 1 first, while
 * load-more fetches the next page.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.app.Activity;
import android.content.Intent;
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
import com.callalia.yuandiyoupin.core.oldadapter.me.OwnShopAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.FansResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 旗下商家
 */
public class OwnShopActivity extends BaseActivity {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refrensh)
    SmartRefreshLayout refrensh;

    private OwnShopAdapter adapter = null;
    private String city_id = null;
    private int page = 1;

    /**
     * Opens this screen; onCreate reads the city_id extra back, and if it is missing, city_id
     * stays null and null is put into the request parameters.
     */
    public static void start(Activity activity,String city_id){
        Intent intent = new Intent(activity,OwnShopActivity.class);
        intent.putExtra("city_id",city_id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_shop);
        // This must come after setContentView, because binding finds listContent and refrensh in
        // the content view that was just set.
        ButterKnife.bind(this);
        city_id = getIntent().getStringExtra("city_id");
        initViews();
        loadOwnShop();
    }

    private void initViews(){
        setTitle("旗下商家");
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OwnShopAdapter();
        listContent.setAdapter(adapter);

        refrensh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadOwnShop();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadOwnShop();
            }
        });

    }

    private void loadOwnShop(){
        // The parameters are built fresh on each call so the current page is sent; page goes as a
        // string, for example "2" after one successful load.
        Map<String,String> params = new HashMap<>(10);
        params.put("city_id",city_id);
        params.put("page",page+"");

        addSubscription(
                ShopoutServer.Builder.getServer()
                        .ownShop(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObjSubscriber<FansResultBean>(refrensh){
                            @Override
                            public void handleSuccess(FansResultBean data) {
                                // page moves forward only on success, so a failed load-more
                                // retries the same page; the shops are read from the list object
                                // inside the response.
                                page++;
                                adapter.addData(data.getList().getShop());
                            }
                        })
        );
    }
}
