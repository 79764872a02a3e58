// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. The list-select listener:
// position and text of the picked row.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {

    void onSelect(int position, String text);
}
