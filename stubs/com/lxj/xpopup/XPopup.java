// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. The Builder sets the options
// (short names) and makes confirm, input, list or custom popups with them.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.d.a_2;
import com.lxj.xpopup.d.c_2;
import com.lxj.xpopup.d.e_2;
import com.lxj.xpopup.d.f_2;
import com.lxj.xpopup.d.h_2;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** autoOpenSoftInput */
        public Builder C(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        /** dismissOnBackPressed */
        public Builder E(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        /** dismissOnTouchOutside */
        public Builder F(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        /** isDestroyOnDismiss */
        public Builder J(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        /** moveUpToKeyboard */
        public Builder L(boolean value) {
            info.moveUpToKeyboard = value;
            return this;
        }

        /** popupWidth in px */
        public Builder N(int width) {
            info.popupWidth = width;
            return this;
        }

        /** hasShadowBg */
        public Builder O(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        /** setPopupCallback */
        public Builder U(h_2 callback) {
            info.callback = callback;
            return this;
        }

        /** asConfirm */
        public ConfirmPopupView n(String title, String content, String cancelText, String confirmText,
                                  c_2 confirmListener, a_2 cancelListener, boolean isHideCancel) {
            ConfirmPopupView popup = new ConfirmPopupView(context);
            popup.setTitleContent(title, content).f(cancelText).g(confirmText)
                    .setListener(confirmListener, cancelListener).setHideCancel(isHideCancel);
            popup.popupInfo = info;
            return popup;
        }

        /** asInputConfirm */
        public ConfirmPopupView v(String title, String content, String inputContent, String hint,
                                  e_2 inputListener) {
            ConfirmPopupView popup = new ConfirmPopupView(context);
            popup.setTitleContent(title, content).setInput(inputContent, hint, inputListener);
            popup.popupInfo = info;
            return popup;
        }

        /** asCenterList */
        public CenterListPopupView i(String title, String[] data, f_2 selectListener) {
            CenterListPopupView popup = new CenterListPopupView(context).i(title, data, null).h(selectListener);
            popup.popupInfo = info;
            return popup;
        }

        /** asBottomList */
        public BottomListPopupView d(String title, String[] data, f_2 selectListener) {
            BottomListPopupView popup = new BottomListPopupView(context).setStringData(title, data)
                    .setOnSelectListener(selectListener);
            popup.popupInfo = info;
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        /** asCustom */
        public BasePopupView o(BasePopupView popupView) {
            return asCustom(popupView);
        }
    }
}
