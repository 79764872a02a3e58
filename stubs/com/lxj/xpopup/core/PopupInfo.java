// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. The options the Builder sets
// on a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    public boolean isDestroyOnDismiss = false;
    public int popupWidth;
    public XPopupCallback callback;
}
