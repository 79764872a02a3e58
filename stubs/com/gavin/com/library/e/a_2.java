/*
 * Stand-in for StickyDecoration's GroupListener under its shortened name (library not served):
 * a(position) is getGroupName(position), or null for no group.
 */
package com.gavin.com.library.e;

public interface a_2 {

    String a(int position);
}
