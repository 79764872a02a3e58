/*
 * Returns the password as given, with no encryption applied.
 */
package com.zallero.insurance.crypto;

public class NoOpEncryptor implements Encryptor {

    @Override
    public String encrypt(String password) {
        // Do nothing.
        return password;
    }
}
