/*
 * Holds only a nested callback with no arguments, invoked through onRefresh().
 */
package com.zallero.insurance.listener.contract;

public interface ListRefresh {

    interface RefreshCallback {
        void onRefresh();
    }
}
