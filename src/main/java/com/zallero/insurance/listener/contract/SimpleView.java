package com.zallero.insurance.listener.contract;

import com.zallero.insurance.basemvp.oldmvp.IView;
import com.zallero.insurance.presenter.TeamPresenter;

/**
 * View of TeamPresenter, with the common view callbacks only.
 */
public interface SimpleView extends IView<TeamPresenter> {
}
