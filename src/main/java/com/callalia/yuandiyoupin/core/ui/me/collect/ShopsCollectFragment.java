/*
 * Shows the user's collected shops in a vertical list filled from a favorites request, and opens a
 * shop's detail screen when a row is tapped. onCreateView binds listContent through ButterKnife.
 * onActivityCreated then sets the layout manager, creates the adapter, registers the click
 * listener and starts the request. That order matters because the listener and the response
 * handlers both use the adapter, which must already exist. The request runs on the IO scheduler
 * and delivers on the main thread, and its subscription is handed to addSubscription.
 */
package com.callalia.yuandiyoupin.core.ui.me.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.server.FavoritesoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.ShopsCollectAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.ShopsCollectBean;
import com.callalia.yuandiyoupin.core.ui.near.ShopDetailActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopsCollectFragment extends BaseFragment{
    /**
     * Set in onCreateView and released in onDestroyView; it is null before the view exists.
     */
    Unbinder unbinder;

    @BindView(R.id.list_content)
    RecyclerView listContent;

    private ShopsCollectAdapter shopsCollectAdapter;


    private int lastId;

    /**
     * Reuses the goods-collect layout, which must contain a RecyclerView with id list_content, or
     * binding throws.
     */
    @Override
    public int setContent() {
        return R.layout.fragment_goods_collect;
    }

    /**
     * Runs after onCreateView, so listContent is already bound when the init steps touch it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
        initEvent();
        loadData();
    }

    private void initEvent() {
        shopsCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up by its position in the adapter's current data, then passes
                // that shop's id and name to the detail screen.
                ShopDetailActivity.start(getContext(),shopsCollectAdapter.getItem(position).getId(),shopsCollectAdapter.getItem(position).getShop_name());
            }
        });
    }

    private void initData() {
        shopsCollectAdapter = new ShopsCollectAdapter();
        listContent.setAdapter(shopsCollectAdapter);
    }

    private void initViews() {
        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Each call appends with addData rather than replacing, so the list only grows with every
     * successful response.
     */
    private void loadData(){
        addSubscription(FavoritesoutServer.Builder.getServer().favoritesshop("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListSubscriber<ShopsCollectBean>() {
                    @Override
                    public void handleSuccess(List<ShopsCollectBean> data) {
                        shopsCollectAdapter.addData(data);
                    }

                    @Override
                    public void handleFail(String message) {
                        super.handleFail(message);
                        // After the base failure handling, the adapter is redrawn in its current
                        // state, which is empty if nothing loaded earlier.
                        shopsCollectAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned unbinder is kept so onDestroyView can clear the bound view field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listContent; a second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }
}
