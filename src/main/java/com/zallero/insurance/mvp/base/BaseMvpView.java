package com.zallero.insurance.mvp.base;

/**
 * View of the presenter layer (BaseActivity, BaseFragment): the four load states of a screen.
 */
public interface BaseMvpView {

    void onLoadSuccess();

    void onLoading();

    void onLoadEmpty();

    void onLoadFailed();
}
