/*
 * Shows one goods item's reviews in a vertical list. newInstance stores the goods id in the
 * arguments, and onActivityCreated reads it back. It then attaches a LinearLayoutManager and an
 * EvaluateAdapter to the bound RecyclerView and requests the first page of ten comments. The
 * request runs on the io scheduler, and its result is appended to the adapter on the main thread;
 * addSubscription ties the request to the fragment. onCreateView binds the views against the view
 * BaseFragment inflates from setContent, and onDestroyView releases that binding.
 */
package com.callalia.yuandiyoupin.core.ui.shop.goodsinfo;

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
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.EvaluateAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.CommentBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品评价
 */
public class GoodsEvaluateFragment extends BaseFragment {

    @BindView(R.id.list_content)
    RecyclerView listContent;
    Unbinder unbinder;

    private String goodsId = null;
    /**
     * First page requested by loadListData, which asks for 10 comments per page.
     */
    private int page = 1;

    private EvaluateAdapter adapter = null;

    public static GoodsEvaluateFragment newInstance(String paramsGoodsId) {
        Bundle args = new Bundle();
        args.putString("goods_id", paramsGoodsId);
        GoodsEvaluateFragment fragment = new GoodsEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the arguments set by newInstance; a fragment built without them gets null from
        // getArguments, and this line throws.
        goodsId = getArguments().getString("goods_id");
        // onCreateView has already run, so listContent is bound; the adapter must exist before
        // loadListData, whose callback appends to it.
        initViews();
        initData();
        initEvent();

        //加载数据
        loadListData();
    }

    private void initViews() {
        listContent.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        adapter = new EvaluateAdapter();
        listContent.setAdapter(adapter);
    }

    private void loadListData() {

        addSubscription(GoodsoutServer.Builder.getServer().goodsComment(goodsId,page,10)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseListSubscriber<CommentBean>() {
                    @Override
                    public void handleSuccess(List<CommentBean> list) {
                        // addData appends, so a further page would add rows after those already
                        // shown rather than replace them.
                        adapter.addData(list);
                    }
                }));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // BaseFragment inflates the layout named by setContent; binding must use this same view so
        // the list_content lookup finds the RecyclerView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the listContent reference once the view is gone; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_collect_shop;
    }

    private void initEvent() {

    }

}
