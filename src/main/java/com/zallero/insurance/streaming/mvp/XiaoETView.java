/*
 * Callbacks the presenter uses to report a POST's outcome, each with the caller's tag.
 */
package com.zallero.insurance.streaming.mvp;

import com.zallero.insurance.mvp.presenter.BaseView;

public interface XiaoETView extends BaseView {
    /**
     * 请求成功
     */
    void onLoadSuccess(String response, int tag);

    /**
     * 请求失败
     */
    void onLoadFailed(int tag);
}
