package com.zallero.insurance.basemvp.oldmvp;

/**
 * Presenter side of the old MVP layer.
 */
public interface MvpPresenter<V extends IView> {

    void attachView(V view);

    void detachView();

    boolean isViewAttached();
}
