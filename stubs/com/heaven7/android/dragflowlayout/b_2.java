/*
 * Stand-in for the dragflowlayout library's ClickToDeleteItemListenerImpl under its shortened name
 * (library not served): a tap on the item's child view with the given id removes the item from
 * the DragFlowLayout, then b(layout, itemView, item) (onDeleteSuccess) is called.
 */
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class b_2 {

    private final int deleteViewId;

    public b_2(int deleteViewId) {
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
                b(layout, itemView, item);
            }
        });
    }

    /** onDeleteSuccess */
    protected abstract void b(DragFlowLayout dragLayout, View v, Object item);
}
