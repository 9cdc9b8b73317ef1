/*
 * Shows the list of comments for one shop. newInstance packs the shop id into the fragment
 * arguments, and onCreateView binds listContent. onActivityCreated then reads the id, attaches an
 * adapter and sends one request; the result is appended to that adapter on the main thread.
 * onDestroyView releases the binding, so listContent can only be used between those two callbacks.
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

import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.near.ShopPJAdapter;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.near.ShopPJBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PingjiaShopFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    private String shopId;
    private boolean isLogin = false;


    private ShopPJAdapter adapter = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can clear listContent. Binding must
        // happen here, before onActivityCreated touches the list.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static PingjiaShopFragment newInstance(String shopId) {
        final Bundle args = new Bundle();
        // The key "shop_id" must match the one read back in onActivityCreated.
        args.putString("shop_id", shopId);
        PingjiaShopFragment fragment = new PingjiaShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This relies on the fragment having been created through newInstance, which is what sets
        // the arguments.
        shopId = getArguments().getString("shop_id");
        isLogin = UserInfo.getInstance().isLogin();
        // initViews must run before loadShopInfo, because the success callback appends to the
        // adapter that initViews creates.
        initViews();
        loadShopInfo();
    }

    private void initViews() {
        adapter = new ShopPJAdapter();
        listContent.setAdapter(adapter);
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void loadShopInfo() {
        Map<String, String> paramsMap = new HashMap<>(10);
        paramsMap.put("shop_id", shopId);
        // Only one request is made, asking for up to 100 comments. No further pages are fetched,
        // so at most the 100 comments returned are shown.
        paramsMap.put("page_size", String.valueOf(100));
        // The request runs on the io scheduler and the callback runs on the main thread, because
        // addData updates the RecyclerView.
        ShopoutServer.Builder.getServer().shopComment(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListSubscriber<ShopPJBean>() {
                    @Override
                    public void handleSuccess(List<ShopPJBean> shopPJBeans) {
                        adapter.addData(shopPJBeans);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling unbind a second time throws IllegalStateException, so it must run exactly once
        // per bind.
        unbinder.unbind();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_pingjia;
    }
}
