package com.zallero.insurance.basemvp.oldmvp;

/**
 * View side of the old MVP layer (XActivity, XFragment): layout, presenter factory and the common
 * dialogs a presenter drives.
 */
public interface IView<P> {

    int getLayoutId();

    P newP();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showErrorDialog(String message);

    void showToast();

    /**
     * 认证失效，需重新认证
     */
    void authAgain();

    /**
     * 登录失效，需重新登录
     */
    void loginAgain();
}
