// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the refresh layout API
// (the same thing as com.scwang.smartrefresh.layout.c.j, under its full name).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.c.j;

public interface RefreshLayout extends j {
}
