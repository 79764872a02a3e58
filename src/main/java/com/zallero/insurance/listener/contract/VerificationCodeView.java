/*
 * Single callback with no arguments, signalling that a verification code request succeeded.
 */
package com.zallero.insurance.listener.contract;

public interface VerificationCodeView {

    void getVerificationCodeSuccess();
}
