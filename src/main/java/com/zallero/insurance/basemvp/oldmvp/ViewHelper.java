package com.zallero.insurance.basemvp.oldmvp;

/**
 * View delegate that follows the host screen's lifecycle: showLoading on resume, pause on pause,
 * hideLoading on destroy.
 */
public interface ViewHelper {

    void showLoading();

    void hideLoading();

    void pause();
}
