/*
 * Implementations turn a plain password into the string the caller keeps, as NoOpEncryptor and
 * ChainedEncryptor do.
 */
package com.zallero.insurance.crypto;

/**
 * 密码加密接口
 */

public interface Encryptor {
    String encrypt(String password);
}
