/*
 * Stand-in for the dragflowlayout library's ClickToDeleteItemListenerImpl (library not served): a
 * tap on the item's child view with the given id removes the item from the DragFlowLayout, then
 * onDeleteSuccess(layout, itemView, item) is called.
 */
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class ClickToDeleteItemListenerImpl {

    private final int deleteViewId;

    public ClickToDeleteItemListenerImpl(int deleteViewId) {
        this.deleteViewId = deleteViewId;
    }

    void attach(final DragFlowLayout layout, final View itemView, final Object item) {
        View deleteView = itemView.findViewById(deleteViewId);
        if (deleteView == null) {
            return;
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(itemView);
                onDeleteSuccess(layout, itemView, item);
            }
        });
    }

    protected abstract void onDeleteSuccess(DragFlowLayout dragLayout, View v, Object item);
}
