/*
 * Shows a city picker loaded from the asset citys.json, grouped by its top-level JSON keys, with a
 * letter side bar, a name filter and a result returned to the caller. onCreate builds the adapter
 * and sticky headers and attaches the listeners. It then loads the file into cityDatas, listIndex,
 * copyCityDatas and cityDataMap. The filter rebuilds the adapter either from copyCityDatas or from
 * a substring match over cityDataMap, and a tap returns the city through setResult and closes the
 * screen.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.util.ConvertUtils;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.http.utils.LogUtils;
import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.oldadapter.near.SelCityGroupAdapter;
import com.callalia.yuandiyoupin.core.oldbean.near.CityData;
import com.callalia.yuandiyoupin.utils.GsonUtil;
import com.callalia.yuandiyoupin.utils.SimpleTextWatcher;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class SelCityActivity extends BaseActivity {

    @BindView(R.id.et_search)
    XEditText etSearch;
    @BindView(R.id.recyView)
    RecyclerView recyView;
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;

    private List<CityData> cityDatas = null;
    private SelCityGroupAdapter adapter = null;

    /**
     * Holds the start position in cityDatas of each key group, in the same order as the side bar
     * letters, so side bar position i scrolls to listIndex.get(i).
     */
    private List<Integer> listIndex = null;   // 索引跳转

    private List<CityData> copyCityDatas = null; // 原始数据，用于模糊查询

    /**
     * Maps city name to city. A later city with the same name replaces an earlier one, so a filter
     * can show fewer entries than the full list.
     */
    private Map<String, CityData> cityDataMap = null;


    /**
     * The caller's onActivityResult receives request code 1; a tap also returns RESULT_OK with the
     * extras "city" and "cityBean".
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelCityActivity.class),
                1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_city);
        ButterKnife.bind(this);
        initViews();
        initData();
        initEvent();

        // Loading runs after initData and initEvent, so the adapter and listIndex already exist
        // when the file is read.
        loadCityListByLocalJson();
    }

    private void initEvent() {
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list. Any other text shows the cities whose name
                // contains it, in map iteration order rather than grouped by letter.
                if (TextUtils.isEmpty(s)) {
                    adapter.getData().clear();
                    adapter.addData(copyCityDatas);
                    adapter.notifyDataSetChanged();
                } else {
                    List<CityData> datas = getLikeByMap(cityDataMap, s.toString());
                    adapter.getData().clear();
                    adapter.addData(datas);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        quickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                // position indexes listIndex, so the side bar letters and listIndex must both be
                // filled by the same key loop.
                quickSideBarTipsView.setText(letter, position, y);
                // 滚动到指定位置
                recyView.scrollToPosition(listIndex.get(position));
            }

            @Override
            public void onLetterTouching(boolean touching) {
                quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("city", SelCityActivity.this.adapter.getItem(position).getName());
                // The cast requires CityData to be Serializable; otherwise the tap throws
                // ClassCastException.
                intent.putExtra("cityBean", (Serializable) SelCityActivity.this.adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        cityDatas = new ArrayList<>();
        listIndex = new LinkedList<>();
        adapter = new SelCityGroupAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        //布局管理器
        recyView.setLayoutManager(layoutManager);
        //添加吸顶头部
        StickyRecyclerHeadersDecoration headersDecoration =
                new StickyRecyclerHeadersDecoration(adapter);
        // The decoration is built on the same adapter, so its sticky headers follow whatever data
        // the adapter holds.
        recyView.addItemDecoration(headersDecoration);
        //设置适配器
        recyView.setAdapter(adapter);
    }

    private void initViews() {
        setTitle("选择城市");
    }

    private void loadCityListByLocalJson() {
        try {
            // Read and parse errors are caught below and only printed, leaving the list empty.
            String json = ConvertUtils.toString(getAssets().open("citys.json"));
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> itKeys = jsonObject.keys();
            List<String> listLetter = new ArrayList<>();

            while (itKeys.hasNext()) {
                String key = itKeys.next();
                listLetter.add(key);

                // Records where this key's group starts before its cities are added. Example: key
                // A with 3 cities, then B with 2, gives listIndex [0, 3] and 5 entries in
                // cityDatas.
                listIndex.add(cityDatas.size());

                LogUtils.e(jsonObject + "");
                LogUtils.e(key + "");

                cityDatas.addAll(GsonUtil.parseJsonArrayWithGson(jsonObject,
                        key, CityData.class));
            }

            quickSideBarView.setLetters(listLetter);
            adapter.addData(cityDatas);
            // This snapshot is taken after the adapter is filled, and the empty-filter branch
            // restores the list from it.
            copyCityDatas = new ArrayList<>(cityDatas);

            cityDataMap = new HashMap<>(cityDatas.size());
            for (CityData data : cityDatas) {
                cityDataMap.put(data.getName(), data);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 模糊查询：获取键中包含指定关键字的全部值
     *
     * @param map
     *            查询的map
     * @param keyword
     *            关键字
     * @return 键中包含指定关键字的全部值
     */
    public List<CityData> getLikeByMap(Map<String, CityData> map, String keyword) {
        // Uses a case-sensitive contains on each key. For example, keyword "b" matches key "abc",
        // and an empty keyword would match every entry.
        List<CityData> result = new Vector<>();
        Iterator it = map.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey().toString().contains(keyword)) {
                result.add((CityData) entry.getValue());
            }
        }
        return result;
    }
}
