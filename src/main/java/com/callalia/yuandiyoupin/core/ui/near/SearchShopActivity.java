/*
 * Lets the user search shops by keyword within the city passed to start. On creation the views are
 * bound, the city extras are read, the history list is filled from SearchHistoryUtils and the
 * listeners are attached. Tapping search or a history entry sets keyword, clears the result list
 * and calls loadData. loadData saves the keyword, swaps the history panel for the results panel
 * and appends the shops the server returns; emptying the text box swaps the panels back.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.callalia.yuandiyoupin.core.http.server.ShopoutServer;
import com.callalia.yuandiyoupin.core.oldadapter.near.NearShopAdapter;
import com.callalia.yuandiyoupin.core.oldadapter.shop.NearShopBean;
import com.callalia.yuandiyoupin.core.oldadapter.shop.SearchHistoryAdapter;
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

public class SearchShopActivity extends BaseActivity {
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

    // 词条
    private String keyword = null;
    /**
     * When non-empty, this is sent as city_id; otherwise the city name in city is sent instead.
     */
    private String cityId = null;
    private String city = null;

    private SearchHistoryAdapter searchAdapter = null;
    private NearShopAdapter shopAdapter = null;

    /**
     * Either extra may be null; loadData decides which one to send at request time.
     */
    public static void start(Context context, String cityId, String city) {
        Intent intent = new Intent(context, SearchShopActivity.class);
        intent.putExtra("city_id", cityId);
        intent.putExtra("city", city);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        ButterKnife.bind(this);
        initViews();
        initData();
        initEvent();
    }

    /**
     * The binding attaches this to iv_back and iv_clear, but only iv_back is handled. The listener
     * initEvent later sets on ivClear replaces the bound one for that view.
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
        cityId = getIntent().getStringExtra("city_id");
        city = getIntent().getStringExtra("city");
        StatusBarUtils.setStatusHeight(lySearch);
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        // Wrapping rows let the history entries flow like tags across several lines.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        tflHistory.setLayoutManager(layoutManager);
        searchAdapter = new SearchHistoryAdapter();
        tflHistory.setAdapter(searchAdapter);
        // History is stored and read under SearchShopActivity.class as the key; the same key is
        // used below for saving and clearing.
        searchAdapter.addData(SearchHistoryUtils.getInstance().searchs(SearchShopActivity.class));

        shopAdapter = new NearShopAdapter();
        listContent.setAdapter(shopAdapter);
    }

    private void initEvent() {
        // ivBack is bound to iv_back1, a different id from the iv_back that onViewClicked handles,
        // so this listener is what closes the screen from that view.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSearch.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty box is ignored. Otherwise the old results are cleared and redrawn
                // before the request, because loadData only appends and results from two keywords
                // would otherwise mix.
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    keyword = etSearch.getText().toString();
                    shopAdapter.getData().clear();
                    shopAdapter.notifyDataSetChanged();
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
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped shop's id and name.
                ShopDetailActivity.start(mContext, shopAdapter.getItem(position).getShop_id(), shopAdapter.getItem(position).getShop_name());
            }
        });

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only the empty case is handled, so typing more text leaves the current results
                // visible until the next search. INVISIBLE keeps the results panel's space while
                // the history panel shows history reloaded from storage, which now includes
                // keywords saved by loadData.
                if (TextViewUtils.isEmpty(etSearch)) {
                    lyContainer.setVisibility(View.INVISIBLE);
                    lySearchHistory.setVisibility(View.VISIBLE);
                    searchAdapter.getData().clear();
                    searchAdapter.addData(SearchHistoryUtils.getInstance().searchs(SearchShopActivity.class));
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history, then reloads it through searchs, so the adapter shows
                // whatever the store returns after clearing.
                SearchHistoryUtils.getInstance().clearHistory(SearchShopActivity.class);
                searchAdapter.setNewData(SearchHistoryUtils.getInstance().searchs(SearchShopActivity.class));
            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                keyword = searchAdapter.getItem(position).getSearchStr();
                // setText fires the text watcher, but the text is non-empty so the watcher changes
                // nothing; the panel switch is left to loadData.
                etSearch.setText(keyword);
                shopAdapter.getData().clear();
                shopAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        // This guard keeps empty keywords out of the history and off the server.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        RxKeyboardTool.hideSoftInput((Activity) mContext);
        // The keyword is saved before the request is sent, so it enters history even if the
        // request fails.
        SearchHistoryUtils.getInstance().saveSearch(SearchShopActivity.class, keyword);

        lySearchHistory.setVisibility(View.GONE);
        lyContainer.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>(10);
        map.put("word", keyword);
        // Example: start(ctx, "", "X") sends city=X, while start(ctx, "12", "X") sends only
        // city_id=12.
        if (TextUtils.isEmpty(cityId)) {
            map.put("city", city);
        } else {
            map.put("city_id", cityId);
        }
        // The subscription is handed to the base activity's addSubscription rather than being
        // discarded.
        addSubscription(ShopoutServer.Builder.getServer().shop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<NearShopBean>(mContext) {
                    @Override
                    public void handleSuccess(NearShopBean nearShopBean) {
                        // Appends to the list the caller has already cleared.
                        shopAdapter.addData(nearShopBean.getList().getShop());
                    }

                    @Override
                    public void handleFail(String msg) {
                        super.handleFail(msg);
                        // Redraws the adapter so the cleared list shows as empty after a failed
                        // search.
                        shopAdapter.notifyDataSetChanged();
                    }
                }));

    }
}
