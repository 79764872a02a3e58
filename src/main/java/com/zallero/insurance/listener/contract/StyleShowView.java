/*
 * Extends the common IView callbacks with one more that hands the screen a StyleShowEntity loaded
 * by BrokerPresenter.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.basemvp.oldmvp.IView;
import com.zallero.insurance.entity.StyleShowEntity;
import com.zallero.insurance.presenter.BrokerPresenter;

/**
 * View of BrokerPresenter: the business card's data.
 */
public interface StyleShowView extends IView<BrokerPresenter> {

    void getInfoSuccess(StyleShowEntity entity);
}
