// Stand-in for XPopup (com.lxj.xpopup): the list-select listener (short name): position and text
// of the picked row.
package com.lxj.xpopup.d;

public interface f_2 {
    void a(int position, String text);
}
