/*
 * Drives one RecyclerView through three lists by swapping its adapter and layout manager whenever
 * the type tab changes. The shared fields type, catId and lastId decide what loadList asks for.
 * showType resets the category and either fetches the category tabs or reloads; choosing a
 * category tab triggers reload; reload empties the adapters and requests page one. Every response
 * captures the type it was requested under and is dropped if the user has switched type since, so
 * a late reply never lands in the wrong list.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseFragment;
import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsListBean;
import com.callalia.yuandiyoupin.core.bean.indexout.FlashBean;
import com.callalia.yuandiyoupin.core.bean.indexout.GroupBean;
import com.callalia.yuandiyoupin.core.bean.indexout.GroupGoodsBean;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.goods.GoodsAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.FlashAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.GroupAdapter;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.PtGoodsInfoActivity;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首购: the activity goods on three tabs. Type "0" is the group buy (Goodsout/groupCate and
 * groupList, items open PtGoodsInfoActivity), "1" the flash sale (hourCate and hourList) and "2"
 * today's good goods (goodsList with hot_id 2); the last two open GoodsInfo2Activity. Group buy and
 * flash sale show their categories on a second tab row, and each list loads page by page.
 * MainActivity's tab 1 builds it with no arguments (type "0", under the status bar);
 * FirstPurchaseActivity hands it the type to open with.
 */
public class FirstPurchaseFragment extends BaseFragment {

    /**
     * Found in onCreateView but first used in onActivityCreated, once the view exists.
     */
    private LinearLayout lyTop;
    private TabLayout tabType;
    private TabLayout tabCate;
    private SmartRefreshLayout refresh;
    private RecyclerView listContent;

    /**
     * All three adapters live as long as the fragment. Only the one matching type is attached to
     * listContent at a time.
     */
    private GroupAdapter groupAdapter;
    private FlashAdapter flashAdapter;
    private GoodsAdapter goodsAdapter;

    /**
     * "0" 拼团, "1" 限时抢购, "2" 今日好货
     */
    private String type = "0";
    /**
     * Category of the group-buy or flash-sale list; null while there is none.
     */
    private String catId = null;
    /**
     * Paging cursor sent as last_id: 0 for the first page, then the server's last_id; -1 means no
     * further pages.
     */
    private String lastId = "0";

    /**
     * Any non-null type makes onActivityCreated skip the status-bar padding.
     */
    public static FirstPurchaseFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        FirstPurchaseFragment fragment = new FirstPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_first_purchase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        lyTop = view.findViewById(R.id.ly_top);
        tabType = view.findViewById(R.id.tab_type);
        tabCate = view.findViewById(R.id.tab_cate);
        refresh = view.findViewById(R.id.refresh);
        listContent = view.findViewById(R.id.list_content);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing bundle and a missing type both count as the main-tab case, which keeps type at
        // its default "0".
        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        } else {
            // As a main tab the page reaches under the status bar.
            StatusBarUtils.setPaddingHeight(lyTop);
        }
        initData();
        // Selected before the listeners are set, so showType below is the only first load.
        tabType.getTabAt(Integer.parseInt(type)).select();
        initEvent();
        showType();
    }

    private void initData() {
        // Tab order defines the type codes, because onTabSelected turns the tab position straight
        // into type: position 0 is "0", 1 is "1" and 2 is "2".
        tabType.addTab(tabType.newTab().setText("拼团"));
        tabType.addTab(tabType.newTab().setText("限时抢购"));
        tabType.addTab(tabType.newTab().setText("今日好货"));
        groupAdapter = new GroupAdapter();
        flashAdapter = new FlashAdapter();
        goodsAdapter = new GoodsAdapter();
    }

    private void initEvent() {
        tabType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Type is changed before showType so that showType and the loads it starts read
                // the new value.
                type = String.valueOf(tab.getPosition());
                showType();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabCate.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag carries the category id set when the tab was built in loadGroupCate or
                // loadHourCate.
                catId = (String) tab.getTag();
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after lastId.
                loadList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh restarts from page one and keeps the current category.
                reload();
            }
        });
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PtGoodsInfoActivity.start(mContext, groupAdapter.getItem(position).getId());
            }
        });
        flashAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsInfo2Activity.start(mContext, flashAdapter.getItem(position).getId());
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Goods ids are numeric here, so they are converted to the string that
                // GoodsInfo2Activity.start takes.
                GoodsInfo2Activity.start(mContext, String.valueOf(goodsAdapter.getItem(position).getId()));
            }
        });
    }

    /**
     * Puts the list of the current type on screen and loads its categories (group buy, flash sale)
     * or its first page (today's goods).
     */
    private void showType() {
        // Clearing catId keeps the previous type's category out of the new type's first request.
        catId = null;
        // The old categories go before the new type's categories arrive.
        tabCate.removeAllTabs();
        switch (type) {
            case "0":
                listContent.setLayoutManager(new LinearLayoutManager(mContext));
                listContent.setAdapter(groupAdapter);
                tabCate.setVisibility(View.VISIBLE);
                loadGroupCate();
                break;
            case "1":
                listContent.setLayoutManager(new LinearLayoutManager(mContext));
                listContent.setAdapter(flashAdapter);
                tabCate.setVisibility(View.VISIBLE);
                loadHourCate();
                break;
            default:
                // Today's goods use a two-column grid, while the other two lists are
                // single-column.
                listContent.setLayoutManager(new GridLayoutManager(mContext, 2));
                listContent.setAdapter(goodsAdapter);
                // This list has no categories, so the row is hidden and the first page loads at
                // once rather than waiting for a tab.
                tabCate.setVisibility(View.GONE);
                reload();
                break;
        }
    }

    /**
     * Fills the category row; selecting its first tab loads that category's first page. With no
     * categories the whole list is loaded.
     */
    private void loadGroupCate() {
        // Captures the type at request time for the stale check in the reply.
        final String loadType = type;
        addSubscription(GoodsoutServer.Builder.getServer().groupCate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<GroupBean>() {
                    @Override
                    public void handleSuccess(GroupBean bean) {
                        // Drops the reply if the user switched type while it was in flight.
                        // Otherwise group categories would be added under another type's list.
                        if (!loadType.equals(type)) return;
                        for (GroupBean.CateBean cate : bean.getCate()) {
                            tabCate.addTab(tabCate.newTab().setText(cate.getName()).setTag(cate.getId()));
                        }
                        // With no categories no tab is ever selected, so nothing else would start
                        // the first page.
                        if (tabCate.getTabCount() == 0) reload();
                    }
                }));
    }

    private void loadHourCate() {
        final String loadType = type;
        addSubscription(GoodsoutServer.Builder.getServer().hourCate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<FlashBean>() {
                    @Override
                    public void handleSuccess(FlashBean bean) {
                        // Same stale-reply guard as for group categories.
                        if (!loadType.equals(type)) return;
                        for (FlashBean.CateBean cate : bean.getCate()) {
                            tabCate.addTab(tabCate.newTab().setText(cate.getName()).setTag(cate.getId()));
                        }
                        // An empty category list still loads every flash-sale item.
                        if (tabCate.getTabCount() == 0) reload();
                    }
                }));
    }

    /**
     * Empties the current list and loads its first page again.
     */
    private void reload() {
        // "0" asks for the first page.
        lastId = "0";
        // Clears every list, not only the one shown, so any type starts from an empty list once it
        // reloads.
        groupAdapter.getData().clear();
        flashAdapter.getData().clear();
        goodsAdapter.getData().clear();
        // Clearing getData() alone does not redraw. Notifying the attached adapter empties the
        // screen before the first page arrives.
        listContent.getAdapter().notifyDataSetChanged();
        // Re-enables load more after an earlier list reached its end with -1.
        refresh.setNoMoreData(false);
        loadList();
    }

    private void loadList() {
        final String loadType = type;
        Map<String, String> map = new HashMap<>(4);
        map.put("last_id", lastId);
        // Today's goods take no category and a fixed hot_id of "2". Their reply type differs, and
        // its last_id is a number.
        if ("2".equals(type)) {
            map.put("hot_id", "2");
            addSubscription(GoodsoutServer.Builder.getServer().goodsList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObjSubscriber<GoodsListBean>(refresh) {
                        @Override
                        public void handleSuccess(GoodsListBean bean) {
                            // A reply for a type the user has left is ignored, which leaves lastId
                            // untouched.
                            if (!loadType.equals(type)) return;
                            goodsAdapter.addData(bean.getList());
                            // String.valueOf turns -1 into "-1", the same end marker the other
                            // lists receive as text.
                            lastId = String.valueOf(bean.getLast_id());
                            if (bean.getLast_id() == -1) refresh.finishLoadMoreWithNoMoreData();
                        }
                    }));
            return;
        }
        // Without a category, for example when no category tabs came back, the request lists every
        // item of the type.
        if (catId != null) {
            map.put("cat_id", catId);
        }
        // Group buy and flash sale share GroupGoodsBean, so one subscriber serves both and routes
        // the rows by type.
        addSubscription(("0".equals(type) ? GoodsoutServer.Builder.getServer().groupGoodsList(map)
                : GoodsoutServer.Builder.getServer().hourList(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<GroupGoodsBean>(refresh) {
                    @Override
                    public void handleSuccess(GroupGoodsBean bean) {
                        if (!loadType.equals(type)) return;
                        if ("0".equals(type)) {
                            groupAdapter.addData(bean.getList());
                        } else {
                            flashAdapter.addData(bean.getList());
                        }
                        // Here last_id already arrives as text. A reply with last_id "57" makes
                        // the next load more send last_id 57, and "-1" stops paging.
                        lastId = bean.getLast_id();
                        if ("-1".equals(lastId)) refresh.finishLoadMoreWithNoMoreData();
                    }
                }));
    }
}
