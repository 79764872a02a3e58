// Stand-in for irecyclerview (com.aspsine.irecyclerview): not served by the registries. Called when
// the list has been scrolled to its end.
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
