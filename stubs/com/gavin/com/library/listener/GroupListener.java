/*
 * Stand-in for StickyDecoration's GroupListener (library not served): getGroupName(position) is
 * the name of the item's group, or null for no group.
 */
package com.gavin.com.library.listener;

public interface GroupListener {

    String getGroupName(int position);
}
