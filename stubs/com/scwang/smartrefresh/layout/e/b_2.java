// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the load-more listener under
// its short name (see listener.OnLoadMoreListener).
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.c.j;

public interface b_2 {
    void onLoadMore(j refreshLayout);
}
