package com.zallero.insurance.contract.view;

import com.zallero.insurance.basemvp.oldmvp.IView;
import com.zallero.insurance.presenter.TeamBasePresenter;

/**
 * View of TeamBasePresenter, with the common view callbacks only.
 */
public interface TeamBaseView extends IView<TeamBasePresenter> {
}
