package com.zallero.insurance.listener;

/**
 * Result of a request: the server's code and message, and the data (null on failure).
 */
public interface ResultCallback<T> {

    void onResult(int code, String msg, T data);
}
