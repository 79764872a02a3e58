/*
 * Callbacks for a login attempt: a LoginResultEntity on success, or a message string otherwise.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.entity.LoginResultEntity;

public interface LoginView {

    void onLoginSuccess(LoginResultEntity result);

    void showErrorToast(String msg);
}
