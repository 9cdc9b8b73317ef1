/*
 * Shows one paged list of account records for the status passed to newInstance. After the activity
 * is created it reads the status, sets up the RecyclerView and a refresh/load-more listener, and
 * loads page 1. Each load calls accountLog with the status, a fixed 2 and the current page. It
 * appends the returned list to the adapter and moves page forward. A refresh empties the adapter
 * and starts again from page 1.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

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

public class ShopAssetFragment extends BaseFragment {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refrensh)
    SmartRefreshLayout refrensh;
    Unbinder unbinder;


    private String deal_type = "";

    MyAssetAdapter assetAdapter = null;
    /**
     * The next page to request. It starts at 1 and rises only after a successful load, so a failed
     * load-more asks for the same page again.
     */
    private int page = 1;
    private int status;


    /**
     * The status is kept in the fragment arguments, so it survives the system recreating the
     * fragment.
     */
    public static ShopAssetFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        ShopAssetFragment fragment = new ShopAssetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base fragment, whose layout is named by setContent. Binding it
        // here makes listContent and refrensh available before onActivityCreated uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView sets status and initData creates the adapter, and loadAssetList
        // needs both.
        initView();
        initData();
        loadAssetList();
    }

    private void initView() {
        status = getArguments().getInt("status");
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
                // Clearing the rows and resetting page before the load keeps old rows from mixing
                // with the new page 1. For example, after pages 1 to 3 were loaded, page is 4; a
                // refresh sets it back to 1, and the first success sets it to 2.
                assetAdapter.getData().clear();
                assetAdapter.notifyDataSetChanged();
                page = 1;
                loadAssetList();
            }
        });

    }


    private void loadAssetList() {
        // Work runs on the io scheduler and results arrive on the main thread. The refresh layout
        // is handed to the subscriber together with the callback.
        addSubscription(UserOutServer.Builder.getServer().
                accountLog(status, 2, page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObjSubscriber<ZiChanBean>(refrensh) {
                    @Override
                    public void handleSuccess(ZiChanBean ziChanBean) {
                        // addData appends, so rows accumulate across pages until a refresh clears
                        // them.
                        assetAdapter.addData(ziChanBean.getList());
                        page++;
                    }
                }));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current rows each time the fragment resumes, without fetching new data.
        assetAdapter.notifyDataSetChanged();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_my_asset;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. A recreated view is bound again there.
        unbinder.unbind();
    }


}
