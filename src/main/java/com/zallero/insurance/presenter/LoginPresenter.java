/*
 * Logs in with an account name and password. It shows the loading dialog, passes the password
 * through a WrappingTransformer around an IdentityTransformer, and posts it to the login endpoint
 * with the account name sent as "mobile" via ExtendedApiRequests. The result callback does nothing
 * with the response.
 */
package com.zallero.insurance.presenter;

import com.zallero.insurance.api.ExtendedApiRequests;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.transform.IdentityTransformer;
import com.zallero.insurance.transform.WrappingTransformer;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends WeakPresenter {

    private ExtendedApiRequests loginApi;

    public void login(String accountName, String password) {
        requireView().showLoadingDialog();
        loginApi = new ExtendedApiRequests();

        Map<String, String> params = new HashMap<>();
        IdentityTransformer transformer = new IdentityTransformer();
        WrappingTransformer wrapper = new WrappingTransformer(transformer);
        String transFomPass = wrapper.transform(password);
        params.put("URL", "api/login");
        params.put("mobile", accountName);
        params.put("password", transFomPass);

        loginApi.requestStringResult(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
            }
        });
    }

}
