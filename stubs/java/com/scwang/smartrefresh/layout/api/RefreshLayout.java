// Stands in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.1, not served): the
// refresh layout as its listeners see it; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    boolean autoRefresh();

    boolean autoLoadMore();
}
