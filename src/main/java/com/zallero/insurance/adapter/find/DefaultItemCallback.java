/*
 * Connects an ItemTouchHelper to the function grid's adapter. The helper reports each drag step,
 * and this callback passes it to the ItemTouchHelperAdapter, which owns the list and does the
 * reordering.
 */
package com.zallero.insurance.adapter.find;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for the selected functions grid: a long press starts the drag in any direction,
 * and each move, selection and release goes to the ItemTouchHelperAdapter. Swiping is off.
 */
public class DefaultItemCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperAdapter touchHelperAdapter;

    public DefaultItemCallback(ItemTouchHelperAdapter touchHelperAdapter) {
        this.touchHelperAdapter = touchHelperAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // A grid can move an item sideways as well as vertically, while any other layout manager,
        // such as a linear list, drags only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The swipe flags are 0, so no swipe gesture is recognised.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move is done, so onItemMove must really move
        // the item. For example, dragging from position 2 over 5 passes (2, 5).
        touchHelperAdapter.onItemMove(viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        touchHelperAdapter.onItemDismiss(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends the state is idle and the holder can be null, so onItemSelect runs only
        // when a drag begins.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            touchHelperAdapter.onItemSelect(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs after the item is dropped, giving the adapter its end-of-drag hook.
        super.clearView(recyclerView, viewHolder);
        touchHelperAdapter.onItemClear(viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
