// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. The cancel listener.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
