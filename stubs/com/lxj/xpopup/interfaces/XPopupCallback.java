// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. The popup callback:
// onBackPressed() is asked on Back and returns true when it has handled it.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    boolean onBackPressed(BasePopupView popupView);
}
