/*
 * Shows the user's favourited goods in a two-column grid and opens the goods detail screen for a
 * tapped item. onCreateView binds the view fields to the root view from the base class.
 * onActivityCreated, which runs afterwards, sets the layout manager, creates and attaches the
 * adapter, installs the click handler and starts the load, in that order because the handler and
 * the loader both use the adapter. onDestroyView undoes the binding.
 */
package com.callalia.yuandiyoupin.core.ui.me.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.callalia.yuandiyoupin.core.oldadapter.me.GoodsCollectAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.CollectResultBean;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsCollectFragment extends BaseFragment {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Null until initData runs; initEvent and loadData both dereference it.
     */
    private GoodsCollectAdapter goodsCollectAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
        initEvent();
        loadData();
    }

    private void initEvent() {
        goodsCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Passes the tapped item's id; the position i comes straight from the adapter.
                GoodsInfo2Activity.start(getContext(), goodsCollectAdapter.getItem(i).getId());
            }
        });
    }

    private void initData() {
        goodsCollectAdapter = new GoodsCollectAdapter();
        listContent.setAdapter(goodsCollectAdapter);
    }

    private void initViews() {
        // Two items per row.
        listContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    private void loadData() {
        // Results are appended to the adapter without clearing it first, so each call to loadData
        // adds to the rows already shown; here it is called from onActivityCreated.
        addSubscription(FavoritesoutServer.Builder.getServer().favorites("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListSubscriber<CollectResultBean>() {
                    @Override
                    public void handleSuccess(List<CollectResultBean> data) {
                        goodsCollectAdapter.addData(data);
                    }

                    @Override
                    public void handleFail(String msg) {
                        super.handleFail(msg);
                        // After the base failure handling, the grid is redrawn with whatever rows
                        // it already holds.
                        goodsCollectAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the root view the base class returns, so the fields point into this
        // fragment's own layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, clearing listContent so the fragment holds no reference to the
        // destroyed view.
        unbinder.unbind();
    }

    @Override
    public int setContent() {
        // Layout resource this fragment reports through setContent.
        return R.layout.fragment_goods_collect;
    }
}
