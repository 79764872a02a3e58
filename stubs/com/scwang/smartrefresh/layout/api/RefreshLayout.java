// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served by the
// registries. The refresh layout API, the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    /** finishRefresh after the given delay in milliseconds */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
