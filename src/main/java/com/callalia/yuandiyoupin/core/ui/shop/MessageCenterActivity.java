/*
 * Lists articles of one type at a time under two tabs, loading numbered pages from the article
 * service and appending them to one adapter. Switching tab and pulling to refresh both go through
 * reload, which resets the page, empties the list and re-enables load-more before asking for page
 * 1. The page counter advances only on a non-empty answer, and an empty answer ends load-more.
 * Each answer is checked against the type it was requested for, so a late answer from the previous
 * tab is not mixed into the new list.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.HttpConstants;
import com.callalia.yuandiyoupin.core.http.server.ArticleoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.MessageCenterAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.MessageCenterBean;
import com.callalia.yuandiyoupin.core.ui.WebToolsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息中心: the articles of Articleout/articleList, notices (type 1) and messages (type 2) on two
 * tabs, page by page. An article opens its detail page in WebToolsActivity.
 */
public class MessageCenterActivity extends BaseActivity {

    private TabLayout tabType;
    private SmartRefreshLayout refresh;
    private RecyclerView listContent;
    private MessageCenterAdapter adapter;

    /**
     * 1 公告, 2 消息
     */
    private int type = 1;
    /**
     * Page sent to the server, from 1. A page with no articles ends load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setTitle("消息中心");
        tabType = findViewById(R.id.tab_type);
        refresh = findViewById(R.id.refresh);
        listContent = findViewById(R.id.list_content);
        initViews();
        initEvent();
        loadData();
    }

    /**
     * Tabs are added before initEvent registers the selection listener, so the automatic selection
     * of the first tab does not trigger a reload; onCreate loads the first page itself.
     */
    private void initViews() {
        tabType.addTab(tabType.newTab().setText("公告"));
        tabType.addTab(tabType.newTab().setText("消息"));
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MessageCenterAdapter();
        listContent.setAdapter(adapter);
    }

    private void initEvent() {
        tabType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 maps to type 1 and position 1 to type 2.
                type = tab.getPosition() + 1;
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing; only pull-to-refresh reloads it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter field is named through the outer class because the callback's own
                // adapter parameter hides it.
                MessageCenterBean.ArticleBean item = MessageCenterActivity.this.adapter.getItem(position);
                // Example: article id 8 opens URL_API followed by
                // Articleout/articleDetail.html?id=8, with the article title as the page title.
                WebToolsActivity.startWebActivity(mContext, item.getTitle(),
                        HttpConstants.URL_API + "Articleout/articleDetail.html?id=" + item.getId());
            }
        });
    }

    /**
     * Shared by tab change and refresh. Without clearing the no-more-data flag, a list that had
     * reached its end would never load again.
     */
    private void reload() {
        page = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        refresh.setNoMoreData(false);
        loadData();
    }

    private void loadData() {
        // Captured so the answer can be matched to the tab it was requested for.
        final int loadType = type;
        addSubscription(ArticleoutServer.Builder.getServer().articleList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<MessageCenterBean>(refresh) {
                    @Override
                    public void handleSuccess(MessageCenterBean bean) {
                        // An answer for the tab that was left is dropped.
                        if (loadType != type) return;
                        if (bean.getArticle() == null || bean.getArticle().isEmpty()) {
                            refresh.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        adapter.addData(bean.getArticle());
                        // Incremented only after a non-empty page, so a failed or empty request
                        // repeats the same page next time.
                        page++;
                    }
                }));
    }
}
