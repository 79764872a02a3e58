// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. A popup in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Without a width from the Builder, 80% of the screen width. */
    @Override
    protected int getPopupWidth() {
        int width = super.getPopupWidth();
        return width > 0 ? width : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
