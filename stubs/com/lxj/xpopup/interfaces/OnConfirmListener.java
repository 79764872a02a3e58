// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. The confirm listener.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
