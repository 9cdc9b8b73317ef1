/*
 * Lists the goods of one shop in a vertical list, fetched from the goods server by shop id.
 * newInstance stores the shop id in the arguments, and onActivityCreated then reads it, creates
 * the adapter with lastId at 0, attaches the click handler and sends the first request. A
 * successful response appends its items to the adapter and keeps the returned last_id. Tapping an
 * item opens the goods detail screen for that item's id. The view binding is made in onCreateView
 * and released in onDestroyView.
 */
package com.callalia.yuandiyoupin.core.ui.near;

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
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsListBean;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.near.NearShopGoodsAdapter;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreAboutGoodsFragment extends BaseFragment {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    Unbinder unbinder;

    private NearShopGoodsAdapter goodsAdapter;
    private String shopId;
    private boolean isLogin = false;
    /**
     * Starts at 0 for the first request (again with each new adapter) and afterwards holds the
     * server's last_id, which asks for the next page.
     */
    private int lastId;

    public static StoreAboutGoodsFragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        StoreAboutGoodsFragment fragment = new StoreAboutGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_goods_collect;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initViews sets shopId and the layout manager, initData creates
        // goodsAdapter, which initEvent and loadData both use, and loadData reads shopId and
        // lastId.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
        initEvent();
        loadData();
    }

    private void initEvent() {
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's own data, so getItem returns the goods that was
                // tapped.
                GoodsInfo2Activity.start(getContext(),goodsAdapter.getItem(position).getId());
            }
        });
    }

    private void initData() {
        goodsAdapter = new NearShopGoodsAdapter();
        lastId = 0;
        listContent.setAdapter(goodsAdapter);
    }

    private void initViews() {
        // Expects the fragment to come from newInstance, which is what supplies shop_id.
        shopId = getArguments().getString("shop_id");
        isLogin = UserInfo.getInstance().isLogin();
        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadData(){
        // With lastId at 0 the request is {last_id=0, shop_id=the shop}, which asks for the first
        // page.
        Map<String,String> map = new HashMap<>(6);
        map.put("last_id",String.valueOf(lastId));
        map.put("shop_id",shopId);
        // The request runs on the io scheduler and the result arrives on the main thread, where
        // the adapter may be changed.
        addSubscription(GoodsoutServer.Builder.getServer().goodsList(map)
                .subscribeOn(Schedulers.io()) // 在子线程做请求
                .observeOn(AndroidSchedulers.mainThread()) // UI线程处理
                .subscribe(new BaseObjSubscriber<GoodsListBean>() {
                    @Override
                    public void handleSuccess(GoodsListBean data) {
                        // addData appends rather than replaces, so items from later pages add to
                        // the list.
                        goodsAdapter.addData(data.getList());
                        lastId = data.getLast_id();
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class, so listContent is set before
        // onActivityCreated uses it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listContent once the fragment's view is gone.
        unbinder.unbind();
    }
}
