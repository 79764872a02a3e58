// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the load-more listener under
// its full name; it is the short-named e.b_2 with the layout typed as RefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.j;
import com.scwang.smartrefresh.layout.e.b_2;

public interface OnLoadMoreListener extends b_2 {

    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(j refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
