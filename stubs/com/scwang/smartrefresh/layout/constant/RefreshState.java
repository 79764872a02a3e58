// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): states of the layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    PullDownCanceled,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    PullUpCanceled,
    Loading,
    LoadFinish
}
