package com.zallero.insurance.base;

/**
 * 响应回调接口
 */
public interface ResponseCallback<T> {
    /*成功的回调*/
    void onSuccess(T t);
    
    /*失败的回调*/
    void onError(Throwable e);
}
