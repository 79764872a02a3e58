/*
 * Holds one show-or-hide flag for the floating window, set at construction and never changed.
 */
package com.zallero.insurance.activity.beans;

public class FloatWindowShowBean {

    private boolean show;

    public FloatWindowShowBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
