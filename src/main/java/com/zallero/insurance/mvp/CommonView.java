package com.zallero.insurance.mvp;

/**
 * The view of CommonPresenter: the same callbacks as DataView.
 */
public interface CommonView extends DataView {
}
