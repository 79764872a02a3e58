/*
 * Uploads one statistics event: it logs the endpoint and the bean, then passes the bean to
 * HttpPoster.postEvent with the caller's okhttp3 Callback.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.service.HttpPoster;

import okhttp3.Callback;

public class StatisticsRequest  {

    public void uploadStatistics(Callback callback ,DataKeyBean body ){
        String url = ApiUrls.EventUrls.pushEventPath;
        LogUtils.e("MM", "调用了统计" , url , body.toString());
        HttpPoster.postEvent(url  , body ,  callback);
    }
}
