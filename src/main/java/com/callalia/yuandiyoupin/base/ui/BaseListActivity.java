/*
 * Gives list screens a RecyclerView fed by a BaseQuickAdapter whose concrete class is taken from
 * the subclass's generic type argument. initBaseViews fetches the refresh layout and list from the
 * abstract getters, creates the adapter over the shared datas list, and sets an empty view, a
 * divider and a vertical layout. initBaseEvent, which needs the refresh field set by
 * initBaseViews, hooks pull-to-refresh and load-more to loadListData. The datas list and the page
 * counter are the state that a refresh resets before reloading.
 */
package com.callalia.yuandiyoupin.base.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callalia.customeview.recyclerview.Divider;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.utils.QuickAdapterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:    <p>简单列表的基类 Activity</p>
 */
public abstract class BaseListActivity<Adapter extends BaseQuickAdapter> extends BaseActivity {

    private SmartRefreshLayout refresh;
    private RecyclerView listContent;

    /**
     * Created reflectively in initBaseViews and null until then.
     */
    protected Adapter adapter = null;

    /**
     * Only reset here, to 0 on refresh; advancing it is left to loadListData.
     */
    protected int page = 0;

    /**
     * The adapter holds this same list instance, so it must be cleared or filled in place and
     * never replaced.
     */
    protected List datas;

    protected abstract int getItemLayout();


    protected abstract RecyclerView getListContent();

    protected abstract SmartRefreshLayout getRefresh();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    protected void initBaseViews() {
        refresh = getRefresh();
        listContent=getListContent();
        datas = new ArrayList();
        adapter = getNewInstance(getItemLayout(),datas);

        adapter.setEmptyView(QuickAdapterUtils.newInstance().getNodataView(this));
        // Draws a 3-pixel divider in bgDefaultColor between rows.
        listContent.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.bgDefaultColor)).height(3).build());
        listContent.setLayoutManager(new LinearLayoutManager(mContext));
        listContent.setAdapter(adapter);
    }

    protected void initBaseEvent() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current rows and page and only calls loadListData.
                loadListData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the rows and redraws before loading, so the empty view shows
                // until new rows arrive.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                loadListData();
            }
        });

    }

    protected abstract void loadListData();

    // 通过泛型参数反射创建 Adapter 实例
    public <T> T getNewInstance(int layoutResId, List datas){
        Class adapterClass=null;
        Adapter adapter = null;
        try {
            // Reads the first type argument of the direct superclass, so the concrete activity
            // must extend BaseListActivity<SomeAdapter> directly. It then calls the adapter's
            // first declared constructor with (layoutResId, datas), so that constructor must take
            // exactly those two arguments.
            Class cl = this.getClass();
            ParameterizedType pt = (ParameterizedType) cl.getGenericSuperclass();
            adapterClass = (Class) pt.getActualTypeArguments()[0];
            Constructor constructor = adapterClass.getDeclaredConstructors()[0];
            adapter= (Adapter)constructor.newInstance(layoutResId,datas);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return (T) adapter;
    }
}
