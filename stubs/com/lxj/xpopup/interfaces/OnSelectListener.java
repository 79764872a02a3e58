// Stand-in for XPopup (com.lxj.xpopup): the list-select listener under its full name; it is the
// short-named d.f_2.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.d.f_2;

public interface OnSelectListener extends f_2 {

    void onSelect(int position, String text);

    @Override
    default void a(int position, String text) {
        onSelect(position, text);
    }
}
