// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. The input-confirm listener:
// gets the typed text.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
