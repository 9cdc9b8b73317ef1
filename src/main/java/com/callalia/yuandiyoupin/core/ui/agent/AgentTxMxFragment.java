/*
 * Lists account records for one deal type, read from the fragment's arguments, using the fixed
 * utype from utype(). newInstance stores the type in the arguments bundle. After the view is
 * bound, onActivityCreated reads the type, sets up the RecyclerView and adapter, then makes a
 * single accountLogTx request. The reply's list is appended to the adapter, and its last_id is
 * kept in lastId.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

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

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.oldadapter.me.MyAssetAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.ZiChanBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentTxMxFragment extends BaseFragment {

    MyAssetAdapter assetAdapter = null;

    private int deal_type;
    /**
     * Empty until the first reply, after which it holds the last_id that reply returned.
     */
    private String lastId = "";

    @BindView(R.id.list_content)
    RecyclerView listContent;
    Unbinder unbinder;


    /**
     * The type goes in the arguments bundle rather than a constructor parameter, so it survives
     * the system recreating the fragment.
     */
    public static AgentTxMxFragment newInstance(int dealType) {
        Bundle arguments = new Bundle();
        arguments.putInt("deal_type", dealType);
        AgentTxMxFragment fragment = new AgentTxMxFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the layout named by setContent. Binding must use that view so
        // listContent is set before onActivityCreated.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: deal_type must be read and the adapter attached before loadAssetList,
        // whose callback writes into assetAdapter.
        initView();
        initData();
        loadAssetList();
    }

    private void initView() {
        deal_type = getArguments().getInt("deal_type");
        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initData() {
        assetAdapter = new MyAssetAdapter();
        listContent.setAdapter(assetAdapter);
    }


    @Override
    public int setContent() {
        return R.layout.fragment_my_asset;
    }



    /**
     * The account owner's type sent as utype: 3, the agent.
     */
    protected int utype() {
        return 3;
    }

    private void loadAssetList() {
        // addData appends to whatever the adapter already holds. Only onActivityCreated calls this
        // method, once per view creation.
        addSubscription(UserOutServer.Builder.getServer()
                .accountLogTx(utype(), deal_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ZiChanBean>() {
                    @Override
                    public void handleSuccess(ZiChanBean ziChanBean) {
                        assetAdapter.addData(ziChanBean.getList());
                        lastId=ziChanBean.getLast_id();
                    }
                }));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows each time the fragment returns to the foreground. It relies on initData
        // having created the adapter already.
        assetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone; the fragment itself can outlive its
        // view and later create a new one.
        unbinder.unbind();
    }
}
