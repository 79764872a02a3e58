package com.zallero.insurance.base;

import java.util.Map;

/**
 * NetworkPresenter under the names the home screens call: fetchData is a GET, postData posts the
 * params as JSON.
 */
public class BaseApiPresenter extends NetworkPresenter {

    public void fetchData(String url, int requestType) {
        loadData(url, requestType);
    }

    public void postData(String url, Map<String, String> params, int requestType) {
        loadDataWithParams(url, params, requestType);
    }
}
