/*
 * Presenter typed to TeamBaseView that adds no members beyond what BasePresenter supplies.
 */
package com.zallero.insurance.presenter;

import com.zallero.insurance.basemvp.oldmvp.BasePresenter;
import com.zallero.insurance.contract.view.TeamBaseView;

public class TeamBasePresenter extends BasePresenter<TeamBaseView> {



}
