/*
 * Shows a two-pane goods category browser: a left list of top-level categories and a right list of
 * the groups inside the selected one. onActivityCreated sets up both RecyclerViews, creates their
 * adapters, then wires the left click handler, in that order, because each later step uses the
 * adapters built before it. Every onResume clears both panes and requests the category tree again.
 * The reply is delivered on the main thread and fills the left pane, selects its first entry and
 * shows that entry's groups on the right. Tapping another left entry moves the selection and swaps
 * the right pane to that entry's groups.
 */
package com.callalia.yuandiyoupin.core.ui.sort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseListSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.orderin.GoodsCategoryLeft;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.GoodsCategoryRightGroupAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.GoodsSortAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The two adapter fields are the shared state: the click handler and the network callback both
 * change their data.
 */
public class GoodsSortFragment extends BaseFragment {
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.list_content1)
    RecyclerView listContent1;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    /**
     * Holds the binding made in onCreateView, so the view fields stay set for the life of this
     * view.
     */
    Unbinder unbinder;
    private GoodsSortAdapter adapter;

    /**
     * Takes no arguments; the empty Bundle still gives the fragment an arguments object when it is
     * recreated.
     */
    public static GoodsSortFragment newInstance() {
        Bundle args = new Bundle();
        GoodsSortFragment fragment = new GoodsSortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_goods_sort;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because the views are looked up in the layout
        // that call inflates from setContent.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume runs after this method, so both adapters exist before loadCategoryData first
        // touches them.
        initViews();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCategoryData();
    }

    private void initViews() {
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        listContent1.setLayoutManager(new LinearLayoutManager(mContext));

    }

    /**
     * Holds the right pane's groups; its contents are always those of the category last selected
     * or first loaded.
     */
    GoodsCategoryRightGroupAdapter goodsCategoryRightGroupAdapter;

    private void initData() {
        adapter = new GoodsSortAdapter();
        goodsCategoryRightGroupAdapter = new GoodsCategoryRightGroupAdapter();

        listContent.setAdapter(adapter);
        listContent1.setAdapter(goodsCategoryRightGroupAdapter);
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the callback's own parameter hides
                // the field of the same name.
                GoodsSortFragment.this.adapter.setSelPosition(position);
                // Clearing the backing list directly sends no change event, so
                // notifyDataSetChanged resets the view before addData inserts the new groups.
                goodsCategoryRightGroupAdapter.getData().clear();
                goodsCategoryRightGroupAdapter.notifyDataSetChanged();
                goodsCategoryRightGroupAdapter.addData(GoodsSortFragment.this.adapter.getData().get(position).getGc());
            }
        });

    }

    /**
     * Both panes are emptied first, so a resume shows no stale entries and the new reply is not
     * appended after the old one.
     */
    private void loadCategoryData() {
        adapter.getData().clear();
        goodsCategoryRightGroupAdapter.getData().clear();
        adapter.notifyDataSetChanged();
        goodsCategoryRightGroupAdapter.notifyDataSetChanged();
        // The request runs on the io scheduler and its reply is observed on the main thread, where
        // the adapters may be changed; addSubscription receives the subscription.
        addSubscription(GoodsoutServer.Builder.getServer().category("0", "0", "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseListSubscriber<GoodsCategoryLeft>() {
                    @Override
                    public void handleSuccess(List<GoodsCategoryLeft> data) {
                        adapter.addData(data);
                        // The right pane starts out with the first category's groups, and the
                        // left pane highlights that first category. An empty list leaves both
                        // panes empty.
                        if (data.isEmpty()) return;
                        adapter.setSelPosition(0);
                        goodsCategoryRightGroupAdapter.addData(data.get(0).getGc());
                    }
                }));
    }

    private int mToPosition;
    private boolean mShouldScroll;
}
