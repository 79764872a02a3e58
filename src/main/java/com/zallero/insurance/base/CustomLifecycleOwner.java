/*
 * Lifecycle owner that can also show and hide a loading indicator, with an optional initial
 * message.
 */
package com.zallero.insurance.base;

import androidx.lifecycle.LifecycleOwner;

public interface CustomLifecycleOwner extends LifecycleOwner {
    void showLoading();

    void hideLoading();

    void showLoading(String initMsg);
}
