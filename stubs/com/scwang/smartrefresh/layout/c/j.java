// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served by the
// registries. The refresh layout as its listeners see it (short name of the library's interface).
package com.scwang.smartrefresh.layout.c;

public interface j {

    /** finishRefresh */
    j G();

    /** finishRefresh after the given delay in milliseconds */
    j q(int delayed);

    /** finishLoadMore */
    j f();

    /** finishLoadMoreWithNoMoreData */
    j s();
}
