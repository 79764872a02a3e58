package com.zallero.insurance.mvp.presenter;

import com.zallero.insurance.mvp.base.BaseMvpView;

/**
 * Base of the streaming screen's view contract (XiaoETView adds its callbacks).
 */
public interface BaseView extends BaseMvpView {
}
