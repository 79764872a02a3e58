// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the refresh listener under
// its short name (see listener.OnRefreshListener).
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.c.j;

public interface d_2 {
    void onRefresh(j refreshLayout);
}
