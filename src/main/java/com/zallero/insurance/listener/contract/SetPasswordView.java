/*
 * Callbacks for setting a password: a success signal with no arguments, or an error message
 * string.
 */
package com.zallero.insurance.listener.contract;

public interface SetPasswordView {

    void setPassSuccess();

    void showErrorToast(String msg);
}
