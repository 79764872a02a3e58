// Stand-in for XPopup (com.lxj.xpopup): the confirm listener (short name).
package com.lxj.xpopup.d;

public interface c_2 {
    void onConfirm();
}
