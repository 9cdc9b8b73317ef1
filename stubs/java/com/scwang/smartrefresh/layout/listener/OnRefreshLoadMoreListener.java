// Stands in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (SmartRefreshLayout 1.1, not
// served): told when the user pulls to refresh and when more rows are to be loaded.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
