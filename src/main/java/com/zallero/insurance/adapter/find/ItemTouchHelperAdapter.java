/*
 * Callbacks an adapter implements to hear of a dragged item moving between positions, a swiped
 * item being dismissed, an item being selected, and a selected item being released.
 */
package com.zallero.insurance.adapter.find;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    /**
     * 当Item拖拽时被调用
     * @param itemPosition
     * @param targetPosition
     */
    public void onItemMove(RecyclerView.ViewHolder holder, int itemPosition, int targetPosition);


    /**
     * 当Item滑动删除时被调用
     * @param holder
     */
    public void onItemDismiss(RecyclerView.ViewHolder holder);



    /**
     * Called when an item is picked up by a drag or swipe.
     */
    void onItemSelect(RecyclerView.ViewHolder holder);

    /**
     * 在手动滑动或者拖动item被选中后
     * @param holder
     */
    public void onItemClear(RecyclerView.ViewHolder holder);
}
