/*
 * Called by ChuteGuidePop from its dismiss listener each time the popup closes.
 */
package com.zallero.insurance.widget.guidepop;

public interface ChuteGuidePopCallBack {
    void popClose();
}
