/*
 * Two identical wrappers over the inherited postFormBody. On success they report 200, and for any
 * other server code they report that code parsed as an int. If the request fails they report 99
 * with an empty message. The result string is passed on for every server code.
 */
package com.zallero.insurance.api;

import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.utils.network.ApiResponseCallback;

import java.util.Map;

import okhttp3.Call;

public class StringResultRequests extends ApiRequestHelper{

	public  void requestStringResult2(Map<String,String> body, final ResultCallback<String> callback){

		postFormBody(body, new ApiResponseCallback() {
			@Override
			public void handleResult(String code, String message, String result) {
				if(code.equals("200")){
					callback.onResult(200, message, result);
				}else{
					// The code must be numeric: "404" becomes 404, while a non-numeric code makes
					// Integer.parseInt throw NumberFormatException inside this handler.
					callback.onResult(Integer.parseInt(code), message, result);
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				callback.onResult(99, "", null);
			}
		});
	}

	public  void requestStringResultAlt(Map<String,String> body, final ResultCallback<String> callback){

		postFormBody(body, new ApiResponseCallback() {
			@Override
			public void handleResult(String code, String message, String result) {
				if(code.equals("200")){
					callback.onResult(200, message, result);
				}else{
					callback.onResult(Integer.parseInt(code), message, result);
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				callback.onResult(99, "", null);
			}
		});
	}


}
