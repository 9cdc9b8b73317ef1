package com.callalia.yuandiyoupin.core.ui.shopcenter;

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

/**
 * 商家提现明细: the shop's (utype 2) account entries of the deal type given to newInstance.
 */
public class ShopTxMxFragment extends BaseFragment {

    MyAssetAdapter assetAdapter = null;

    private int deal_type;

    @BindView(R.id.list_content)
    RecyclerView listContent;
    Unbinder unbinder;

    public static ShopTxMxFragment newInstance(int dealType) {
        Bundle arguments = new Bundle();
        arguments.putInt("deal_type", dealType);
        ShopTxMxFragment fragment = new ShopTxMxFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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

    private void loadAssetList() {
        addSubscription(UserOutServer.Builder.getServer()
                .accountLogTx(2, deal_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<ZiChanBean>() {
                    @Override
                    public void handleSuccess(ZiChanBean ziChanBean) {
                        assetAdapter.addData(ziChanBean.getList());
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
