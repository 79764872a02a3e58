/*
 * Stand-in for the dragflowlayout library's IDraggable under its shortened name (library not
 * served): an item says whether it may be dragged.
 */
package com.heaven7.android.dragflowlayout;

public interface f_2 {

    boolean isDraggable();
}
