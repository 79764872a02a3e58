/*
 * Contract for attaching a view of type T and reporting errors.
 */
package com.zallero.insurance.base;

public interface MvpView<T> {

    void attachView(T v);

    /**
     * 返回的错误
     */
    void onError(Throwable throwable);
}
