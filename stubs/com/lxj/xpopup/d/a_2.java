// Stand-in for XPopup (com.lxj.xpopup): the cancel listener (short name).
package com.lxj.xpopup.d;

public interface a_2 {
    void onCancel();
}
