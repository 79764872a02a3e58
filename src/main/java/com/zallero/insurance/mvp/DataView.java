package com.zallero.insurance.mvp;

import com.zallero.insurance.mvp.base.BaseMvpView;

import org.json.JSONException;

import java.util.List;

/**
 * View of the request presenters (NetworkPresenter, CustomerPresenter): the raw response or a
 * parsed list, tagged with the request's code so one screen can tell its requests apart.
 */
public interface DataView extends BaseMvpView {

    void responseData(String response, int tag) throws JSONException;

    void responseData(List<?> list, int tag) throws JSONException;

    /**
     * 入驻申请：身份证、银行卡识别与提交
     */
    interface ContractView extends BaseMvpView {
        void getIdCard(String result);

        void submitInfo(String msg);

        void discernBank(String result);
    }

    /**
     * 入驻申请：邀请人与实名核验
     */
    interface InviterView extends BaseMvpView {
        void inviterInfo(String data);

        void identityCheckResult(String result);

        void submitInfo(String msg);
    }
}
