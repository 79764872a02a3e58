/*
 * Presenter bound to SimpleView; it adds nothing to WeakPresenter.
 */
package com.zallero.insurance.presenter;

import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.listener.contract.SimpleView;

public class TeamPresenter extends WeakPresenter<SimpleView> {

}
