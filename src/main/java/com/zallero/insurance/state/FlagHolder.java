/*
 * Wraps a single mutable boolean, so every holder of one reference shares its value.
 */
package com.zallero.insurance.state;

public class FlagHolder {
    boolean flag;
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
