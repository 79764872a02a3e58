/*
 * Fetches a StyleShowEntity and posts personal images by wrapping BaseHttpRequest's postBody and
 * postWithId. Each wrap uses a ResponseParser.JsonResponseCallback adapter that turns the parsed
 * code, message and body into a ResponseCallback call.
 */
package com.zallero.insurance.request;

import com.google.gson.Gson;
import com.zallero.insurance.callback.ResponseCallback;
import com.zallero.insurance.entity.StyleShowEntity;
import com.zallero.insurance.utils.ResponseParser;

import java.util.Map;

import okhttp3.Call;

/**
 * Callbacks get 200 with data, the server's code with null, or 99 for a transport error. When
 * offline, fetchStyleShow gets 99 too, and updatePersonImgs's callback is never called.
 */
public class StyleShowRequest extends BaseHttpRequest {

    /**
     * 获取风采
     * @param params
     * @param ResponseCallback
     */
    public void fetchStyleShow(Map<String, String> params, final ResponseCallback<StyleShowEntity> ResponseCallback) {
        postBody(params, new ResponseParser.JsonResponseCallback() {
            @Override
            public void onResult(String errorCode, String msg, String body) {
                Gson gson = new Gson();
                // errorCode must be non-null. On "200", Gson maps the body text onto
                // StyleShowEntity, and malformed JSON throws inside this callback instead of
                // reaching the caller.
                if (errorCode.equals("200")){
                    StyleShowEntity entity = gson.fromJson(body.toString(), StyleShowEntity.class);
                    ResponseCallback.onResponse(200,msg,entity);
                }else{
                    // Any other code must be numeric, e.g. "401" is passed on as 401 with a null
                    // entity, while text such as "E1" makes Integer.parseInt throw.
                    ResponseCallback.onResponse(Integer.parseInt(errorCode),msg,null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ResponseCallback.onResponse(99,null,null);
            }
        });
    }


    /**
     * 修改个人图像
     * @param params
     * @param ResponseCallback
     */
    public void updatePersonImgs(Map<String, Object> params, final ResponseCallback<String> ResponseCallback) {
        // Goes through postWithId, so from params only URL, id and personImgs are used.
        postWithId(params, new ResponseParser.JsonResponseCallback() {
            @Override
            public void onResult(String errorCode, String msg, String body) {
                Gson gson = new Gson();
                if (errorCode.equals("200")){
                    ResponseCallback.onResponse(200,msg,body);
                }else{
                    ResponseCallback.onResponse(Integer.parseInt(errorCode),msg,null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ResponseCallback.onResponse(99,null,null);
            }
        });
    }




}
