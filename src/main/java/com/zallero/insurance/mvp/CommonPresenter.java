package com.zallero.insurance.mvp;

/**
 * 通用请求：CustomerPresenter's requests for screens whose view is a CommonView.
 */
public class CommonPresenter extends CustomerPresenter {
}
