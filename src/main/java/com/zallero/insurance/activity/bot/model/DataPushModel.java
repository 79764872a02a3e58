/*
 * Sends a DataKeyBean to ApiUrls.EventUrls.pushEventPath through HttpPoster.postEvent, and the
 * caller's OkHttp Callback receives the outcome.
 */
package com.zallero.insurance.activity.bot.model;

import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.service.HttpPoster;

import okhttp3.Callback;

/**
 * <p>
 * 数据推送模块
 */
public class DataPushModel {
    public void updateState(Callback subscriber, DataKeyBean bean) {
        HttpPoster.postEvent(ApiUrls.EventUrls.pushEventPath, bean, subscriber);
    }
}
