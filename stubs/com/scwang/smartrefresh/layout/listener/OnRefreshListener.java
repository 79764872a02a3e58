// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the refresh listener under
// its full name; it is the short-named e.d_2 with the layout typed as RefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.j;
import com.scwang.smartrefresh.layout.e.d_2;

public interface OnRefreshListener extends d_2 {

    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void onRefresh(j refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
