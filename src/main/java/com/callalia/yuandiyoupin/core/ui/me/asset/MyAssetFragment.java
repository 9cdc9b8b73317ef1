/*
 * Shows a paged account-log list for the status passed in through newInstance, inside a
 * SmartRefreshLayout. Pull-to-refresh clears the rows and starts again from page 1. Load-more
 * requests the next page and appends it. Views are bound in onCreateView. In onActivityCreated the
 * code then reads the arguments, installs the adapter and listener, and makes the first request.
 * The bindings are released in onDestroyView.
 */
package com.callalia.yuandiyoupin.core.ui.me.asset;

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

public class MyAssetFragment extends BaseFragment {

    /**
     * Kept from onCreateView so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.refrensh)
    SmartRefreshLayout refrensh;

    private int status;
    MyAssetAdapter assetAdapter = null;
    /**
     * Holds the next page to request; it advances only after a successful reply. For example, the
     * initial load asks for page 1 and leaves 2, a load-more asks for 2 and leaves 3, and a
     * refresh resets it to 1. A failed request leaves it unchanged, so the next load-more retries
     * the same page.
     */
    private int page = 1;

    /**
     * The status goes into the arguments Bundle and is read back in initView.
     */
    public static MyAssetFragment newInstance(int status) {

        Bundle args = new Bundle();
        args.putInt("status", status);
        MyAssetFragment fragment = new MyAssetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_my_asset;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound views exist. Each step depends on the one before:
        // the adapter must be set before loadAssetList adds rows.
        super.onActivityCreated(savedInstanceState);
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
        listContent.setAdapter(assetAdapter);

        refrensh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadAssetList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the reset stops the refreshed first page from being appended
                // after the old rows.
                assetAdapter.getData().clear();
                assetAdapter.notifyDataSetChanged();
                page = 1;
                loadAssetList();
            }
        });
    }

    private void loadAssetList() {
        // Sends the fragment's status, a fixed 1 and the current page. The refresh layout is
        // handed to the subscriber.
        addSubscription(UserOutServer.Builder.getServer().accountLog(status, 1, page).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ZiChanBean>(refrensh) {
                    @Override
                    public void handleSuccess(ZiChanBean bean) {
                        assetAdapter.addData(bean.getList());
                        page++;
                    }
                }));
    }


    /**
     * assetAdapter is already set here, because onActivityCreated runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        assetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
