/*
 * Shows a list of the user's coupons for one coupon category, chosen by an integer type given at
 * creation. newInstance stores the type in the arguments. onActivityCreated reads it back, sets up
 * the RecyclerView and its adapter, and issues one request whose result is appended to the
 * adapter. Views are bound in onCreateView and unbound in onDestroyView, so the setup steps rely
 * on running between those two.
 */
package com.callalia.yuandiyoupin.core.ui.me.order;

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

import com.callalia.customeview.recyclerview.Divider;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.http.server.CouponoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.MyCouponAdapter;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.MyCouponBean;
import com.callalia.yuandiyoupin.utils.DimeUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券
 */

public class YhqFragment extends BaseFragment {

    @BindView(R.id.list_content)
    RecyclerView listContent;
    Unbinder unbinder;

    private MyCouponAdapter yhqAdapter;

    private int type;

    /**
     * The int is written after setArguments. It is still seen because the fragment holds the same
     * Bundle object that is then filled: newInstance(2) later yields type 2.
     */
    public static YhqFragment newInstance(int type) {
        Bundle args = new Bundle();
        YhqFragment fragment = new YhqFragment();
        fragment.setArguments(args);
        args.putInt("type", type);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 1 when the key is missing. With no arguments at all, type stays 0.
            type = getArguments().getInt("type", 1);
        }
        // This runs after onCreateView, so listContent is already bound. The adapter must exist
        // before loadData because the callbacks use it.
        initViews();
        initData();
        initEvent();
        loadData();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_yhq;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void initViews() {
        listContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Puts a 7dp white gap, converted to pixels, between rows.
        listContent.addItemDecoration(Divider.builder().height(DimeUtils.dip2px(7)).color(getResources().getColor(R.color.white)).build());

    }

    private void initData() {
        yhqAdapter = new MyCouponAdapter();
        // The same type value serves as the adapter's selected position and as the request
        // parameter below.
        yhqAdapter.setSelPosition(type);
        listContent.setAdapter(yhqAdapter);
    }

    private void initEvent() {

    }

    /**
     * 请求数据
     */
    private void loadData() {
        // Runs the query on the io scheduler and delivers results on the main thread, since the
        // callbacks touch the adapter.
        addSubscription(CouponoutServer.Builder.getServer()
                .myCoupon(String.valueOf(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListSubscriber<MyCouponBean>() {
                    @Override
                    public void handleSuccess(List<MyCouponBean> list) {
                        // Appends rather than replaces, so each successful load adds to whatever
                        // the adapter already holds.
                        yhqAdapter.addData(list);
                    }

                    @Override
                    public void handleFail(String ErrorMsg) {
                        // On failure no data is added and the adapter is only refreshed.
                        yhqAdapter.notifyDataSetChanged();
                    }
                })
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listContent. A second unbind would throw.
        unbinder.unbind();
    }
}
