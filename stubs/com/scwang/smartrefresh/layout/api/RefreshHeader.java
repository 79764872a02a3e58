// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a refresh header; shows the
// state of the pull.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    void onStateChanged(RefreshState newState);
}
