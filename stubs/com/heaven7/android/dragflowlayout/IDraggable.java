/*
 * Stand-in for the dragflowlayout library's IDraggable (library not served): an item says whether
 * it may be dragged.
 */
package com.heaven7.android.dragflowlayout;

public interface IDraggable {

    boolean isDraggable();
}
