/*
 * Forwards encrypt to the Encryptor passed to the constructor and returns the delegate's result
 * unchanged; a null delegate throws NullPointerException on the first call.
 */
package com.zallero.insurance.crypto;

public class ChainedEncryptor implements Encryptor {
    private Encryptor delegate;

    public ChainedEncryptor(Encryptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public String encrypt(String password) {
        String result = delegate.encrypt(password);
        if (delegate instanceof NoOpEncryptor) {
        }
        return result;
    }
}
