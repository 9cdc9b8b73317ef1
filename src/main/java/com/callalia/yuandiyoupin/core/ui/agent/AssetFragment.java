/*
 * Shows a paged list of asset changes for one status value given to newInstance. Pages come from
 * the accountLog call and go into a MyAssetAdapter inside a pull-to-refresh layout. Views are
 * bound in onCreateView. onActivityCreated then reads status, sets up the list and listeners, and
 * requests the first page. Each successful response adds its list to the adapter and advances
 * page, so load-more just asks for the next page, while refresh first empties the adapter and
 * resets page to 1. The binding is released in onDestroyView.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.MyAssetAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.ZiChanBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资产变动
 */
public class AssetFragment extends BaseFragment {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refrensh)
    SmartRefreshLayout refrensh;
    Unbinder unbinder;
    private String deal_type = "";
    private int status;
    MyAssetAdapter assetAdapter = null;
    private int page = 1;

    /**
     * type is stored under the status key in the arguments Bundle, so it survives when the
     * fragment is recreated; initView reads it back.
     */
    public static AssetFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", type);
        AssetFragment fragment = new AssetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView, so listContent and refrensh stay
        // null until this line runs.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView sets status and the layout manager, initData creates the adapter
        // and listeners, and only then does loadAssetList use status, page and assetAdapter.
        initView();
        initData();
        loadAssetList();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_my_asset;
    }



    private void initView() {
        status = this.getArguments().getInt("status");
        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initData() {

        assetAdapter = new MyAssetAdapter();
        page = 1;

        listContent.setAdapter(assetAdapter);

        refrensh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadAssetList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The adapter is emptied and page reset before loading, so the reloaded first page
                // replaces the old rows rather than being added after them.
                assetAdapter.getData().clear();
                assetAdapter.notifyDataSetChanged();
                page = 1;
                loadAssetList();
            }
        });


    }

    private void loadAssetList() {

        // accountLog gets status, the constant 3 and the current page. The request runs on an io
        // thread and the result arrives on the main thread, where the adapter may be changed.
        // refrensh is handed to the subscriber, and the subscription goes to addSubscription.
        addSubscription(UserOutServer.Builder.getServer()
                .accountLog(status, 3, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObjSubscriber<ZiChanBean>(refrensh) {
                            @Override
                            public void handleSuccess(ZiChanBean data) {
                                assetAdapter.addData(data.getList());
                                // page advances only after a success, so a failed request is
                                // retried with the same page on the next load-more; for example,
                                // after pages 1 and 2 load, page is 3.
                                page++;

                            }
                        }

                )
        );


    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows already held when the fragment becomes visible again; the adapter was
        // created in initData during onActivityCreated.
        assetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
