/*
 * Sends the ID-card, form-submission and bank-card recognition requests through InfoRepository and
 * turns each response into a DataView.ContractView call or a toast. getJsonData parses the ID-card
 * and form responses into the code, msg and result fields, which the callback then reads. The
 * bank-card response is read directly for a success flag instead.
 */
package com.zallero.insurance.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.activity.xsrs.BaseInforThreeActivity;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.InfoRepository;
import com.zallero.insurance.mvp.base.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class InfoFormPresenter extends BasePresenter<DataView.ContractView> {

    private InfoRepository repository;
    /**
     * Per-response state written by getJsonData and read right after it in the same callback; each
     * new response overwrites it.
     */
    private int code;
    private String msg;
    private String result;

    public InfoFormPresenter() {
        repository = new InfoRepository();
    }

    private void getJsonData(String url) {
        // The parameter holds the response body, not a URL. A missing code reads as 0 through
        // getIntValue, so it takes the toast branch.
        JSONObject jsonObject = JSON.parseObject(url);
        code = jsonObject.getIntValue("code");
        msg = jsonObject.getString("msg");
        result = jsonObject.getString("result");
    }

    public void loadIdCard(String path, Map<String, String> params) {
        isViewAttached();
        repository.requestWithParams(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                getView().onLoadFailed();
            }

            @Override
            public void onResponse(String url) {
                LogUtils.i(url);
                getJsonData(url);
                // The view is called only for code 200 while still attached; any other code shows
                // the server msg as a toast.
                if (code == 200) {
                    if (isViewAttached()) {
                        getView().getIdCard(result);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }, params);
    }

    public void submitForm(String path, Map<String, String> params) {
        isViewAttached();
        repository.requestWithParams(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                LogUtils.d(e.getMessage());
                getView().onLoadFailed();
            }

            @Override
            public void onResponse(String url) {
                LogUtils.i(url);
                getJsonData(url);
                if (code == 200) {
                    if (isViewAttached()) {
                        getView().submitInfo(msg);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }, params);
    }

    public void discernBankCard(String path, Map<String, String> params) {
        isViewAttached();
        // Uses requestRecognition and a different reply shape: a top-level success field in place
        // of code, msg and result.
        repository.requestRecognition(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                LogUtils.d(e.getMessage());
                getView().onLoadFailed();
                // Also closes the popup held in BaseInforThreeActivity's static field before
                // showing the failure toast.
                BaseInforThreeActivity.uploadAudioPopup.dismiss();
                ToastUtils.showShort("银行卡号识别失败，请重试或手动输入卡号");
            }

            @Override
            public void onResponse(String url) {

                LogUtils.i(url);
                if (isViewAttached()) {
                    JSONObject jsonObject = JSON.parseObject(url);
                    String success = jsonObject.getString("success");
                    // Compared as a string, so a JSON true and "true" both match and the whole raw
                    // body goes to discernBank; any other value, or a missing field, does nothing.
                    if ("true".equals(success)) {
                        getView().discernBank(url);
                    }
                }
            }
        }, params);
    }
}
