// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): one listener for every event
// of the layout (header moves, release, animation, finish, refresh, state changes). Subclasses
// override what they need; by default an event asks for nothing more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SimpleMultiPurposeListener implements OnRefreshListener {

    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
        // no default reaction
    }

    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
        // no default reaction
    }

    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
        // no default reaction
    }

    public void onHeaderFinish(RefreshHeader header, boolean success) {
        // no default reaction
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // no default reaction
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // no default reaction
    }
}
