package com.zallero.insurance.basemvp.oldmvp;

/**
 * Base presenter of the old MVP layer; keeps its view weakly like WeakPresenter.
 */
public class BasePresenter<V extends IView> extends WeakPresenter<V> {
}
