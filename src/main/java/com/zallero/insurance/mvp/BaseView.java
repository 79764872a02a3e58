package com.zallero.insurance.mvp;

import com.zallero.insurance.mvp.base.BaseMvpView;

/**
 * View of ApiPresenter: the raw response of a successful request and the code it was sent with.
 */
public interface BaseView extends BaseMvpView {

    void responseData(String response, int requestCode);
}
