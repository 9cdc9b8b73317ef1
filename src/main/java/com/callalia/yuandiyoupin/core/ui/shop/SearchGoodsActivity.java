/*
 * Runs a product search screen. On create it binds the views, shows this screen's saved search
 * terms as wrapping tags and sets a two-column grid for results. A search starts either from the
 * search button when the box has text or from a tapped history term. Both paths clear the result
 * list and call loadData, which saves the term, swaps the history panel for the results panel and
 * requests matches by word. Emptying the text box brings the history panel back with freshly read
 * terms. goodsName holds the term being searched and is shared by the listeners and loadData.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.http.server.GoodsoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.shop.GoodsAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.SearchHistoryAdapter;
import com.callalia.yuandiyoupin.core.oldbean.shop.SearchResultBean;
import com.callalia.yuandiyoupin.core.ui.shop.goodsinfo.GoodsInfo2Activity;
import com.callalia.yuandiyoupin.utils.PerfectClickListener;
import com.callalia.yuandiyoupin.utils.SearchHistoryUtils;
import com.callalia.yuandiyoupin.utils.SimpleTextWatcher;
import com.callalia.yuandiyoupin.utils.StatusBarUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.vondear.rxtool.RxKeyboardTool;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索页面
 */
public class SearchGoodsActivity extends BaseActivity {


    @BindView(R.id.iv_back1)
    ImageView ivBack;
    @BindView(R.id.et_search)
    XEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tfl_history)
    RecyclerView tflHistory;
    @BindView(R.id.ly_search_history)
    LinearLayout lySearchHistory;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.ly_container)
    LinearLayout lyContainer;
    /**
     * Set by each search path before loadData runs; loadData does nothing while it is null or
     * empty.
     */
    private String goodsName = null;
    private SearchHistoryAdapter searchAdapter = null;
    private GoodsAdapter goodsAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        initViews();
        initData();
        initEvent();
    }


    /**
     * Only the iv_back id is acted on, by finishing the activity. iv_clear is bound here too, but
     * initEvent later sets its own listener on ivClear, which replaces this one, so clearing
     * history runs there instead.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initViews() {
        StatusBarUtils.setStatusHeight(lySearch);
        listContent.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    private void initData() {
        // WRAP with ROW lays the history terms left to right and starts a new line when a row is
        // full, so they look like tags.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        tflHistory.setLayoutManager(manager);
        searchAdapter = new SearchHistoryAdapter();
        tflHistory.setAdapter(searchAdapter);
        // History is stored per class, so only terms saved from this screen are read back.
        searchAdapter.addData(SearchHistoryUtils.getInstance().searchs(SearchGoodsActivity.class));
        goodsAdapter = new GoodsAdapter();
        listContent.setAdapter(goodsAdapter);
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search runs only when the box has text. The old results are cleared first because
        // loadData appends to the adapter rather than replacing its data.
        tvSearch.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    goodsName = etSearch.getText().toString();
                    goodsAdapter.getData().clear();
                    goodsAdapter.notifyDataSetChanged();
                    loadData();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric id is made a String by concatenating it with "" because
                // GoodsInfo2Activity.start takes a String.
                GoodsInfo2Activity.start(mContext, goodsAdapter.getItem(position).getId() + "");
            }
        });

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Once the box is emptied, the results are hidden (INVISIBLE still keeps their
                // space) and the history list is rebuilt from storage, so a term saved by the last
                // search now shows up.
                if (TextViewUtils.isEmpty(etSearch)) {
                    lyContainer.setVisibility(View.INVISIBLE);
                    lySearchHistory.setVisibility(View.VISIBLE);
                    searchAdapter.getData().clear();
                    searchAdapter.notifyDataSetChanged();
                    searchAdapter.addData(SearchHistoryUtils.getInstance().searchs(SearchGoodsActivity.class));
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears this screen's stored history, then reloads the adapter from the store so
                // the list matches what is left.
                SearchHistoryUtils.getInstance().clearHistory(SearchGoodsActivity.class);
                searchAdapter.setNewData(SearchHistoryUtils.getInstance().searchs(SearchGoodsActivity.class));
            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped term is put in the box and searched at once; because the new text is
                // not empty, the text watcher leaves the results panel showing.
                goodsName = searchAdapter.getItem(position).getSearchStr();
                etSearch.setText(goodsName);
                goodsAdapter.getData().clear();
                goodsAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        // Guards the direct calls; both listeners already ensure a non-empty term.
        if (TextUtils.isEmpty(goodsName)) {
            return;
        }
        // The cast requires mContext to be an Activity.
        RxKeyboardTool.hideSoftInput((Activity) mContext);
        // The term is saved before the request is sent, so it enters history even if the search
        // fails.
        SearchHistoryUtils.getInstance().saveSearch(SearchGoodsActivity.class, goodsName);
        lySearchHistory.setVisibility(View.GONE);
        lyContainer.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>(2);
        map.put("word", goodsName);
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the adapter may be changed.
        addSubscription(GoodsoutServer.Builder.getServer().search(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObjSubscriber<SearchResultBean>() {
                    @Override
                    public void handleSuccess(SearchResultBean searchResultBean) {
                        // Appends to a list the caller has just cleared, so the grid shows only
                        // this search's matches.
                        goodsAdapter.addData(searchResultBean.getList());
                    }

                    @Override
                    public void handleFail(String msg) {
                        super.handleFail(msg);
                        // On failure the emptied list is redrawn as it is.
                        goodsAdapter.notifyDataSetChanged();
                    }
                }));
    }

}
