/*
 * Three lifecycle callbacks, pause, resume and destroy, that a host forwards to a web view.
 */
package com.valvoza.shop.webcore.core.weblife;

public interface ICusWebLifeCycle {
    void onDestroy();

    void onPause();

    void onResume();
}
