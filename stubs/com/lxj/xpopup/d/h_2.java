// Stand-in for XPopup (com.lxj.xpopup): the popup callback (short name): c() is asked on Back and
// returns true when it has handled it.
package com.lxj.xpopup.d;

import com.lxj.xpopup.core.BasePopupView;

public interface h_2 {
    boolean c(BasePopupView popupView);
}
