/*
 * Callbacks through which a screen receives a loaded BasicInfo, or an error message string
 * otherwise.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.entity.BasicInfo;

public interface BasicInfoView {

    void initSuccess(BasicInfo data);

    void showErrorToast(String msg);
}
