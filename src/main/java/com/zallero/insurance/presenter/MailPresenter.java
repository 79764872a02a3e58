/*
 * Reads a mail item's detail and updates mail state through TaskApi form posts. Both methods put
 * the endpoint under "URL", store a new TaskApi in mailApi and pass an ApiResponseCallback. Its
 * handleResult receives the result code as a string, so success is tested with equals("200")
 * rather than an integer comparison. Only loadMailDetail acts on success, and errors are ignored
 * in both methods.
 */
package com.zallero.insurance.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.api.TaskApi;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.listener.contract.DetailReader;
import com.zallero.insurance.utils.network.ApiResponseCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class MailPresenter extends WeakPresenter {

    TaskApi mailApi;

    /**
     * On "200" the detail text is passed unparsed to DetailReader.DetailResultCallback, which the
     * attached view must implement.
     */
    public void loadMailDetail(String id, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/mail/readDetail");
        param.put("id", id);
        param.put("type", type);
        mailApi = new TaskApi();
       mailApi.postFormBody(param, new ApiResponseCallback() {
           @Override
           public void onError(Call call, Exception e) {

           }

           @Override
           public void handleResult(String resultCode, String resultMsg, String resultData){
               if (resultCode.equals("200")) {
                   try {
                       ((DetailReader.DetailResultCallback) requireView()).readDetailResult(resultData);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
           }
       });
    }

    /**
     * Sends type together with the stored "brokerId". The success branch takes no action, so the
     * view is not notified.
     */
    public void updateMailState(String type) {
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/mail/updateState");
        param.put("type", type);
        param.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        mailApi = new TaskApi();
        mailApi.postFormBody(param, new ApiResponseCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void handleResult(String resultCode, String resultMsg, String resultData){
                if (resultCode.equals("200")) {
                }
            }
        });
    }

}
