/*
 * Uploads tracking events on IntentService's worker thread instead of the caller's thread. Callers
 * use startPush to put a DataKeyBean into an Intent under the dataKey extra and start the service.
 * onHandleIntent reads the bean back as a Parcelable and passes any non-null one to pushData.
 * pushData hands it to StatisticsRequest.uploadStatistics with a callback that only logs the
 * outcome.
 */
package com.zallero.insurance.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.api.StatisticsRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DataPushService extends IntentService {


    public DataPushService() {
        super("DataPushService");
    }

    /**
     * Extra name that both startPush writes and onHandleIntent reads. If the two sides ever use
     * different keys, hasExtra fails and every event is dropped without a message.
     */
    public static String dataKey = "key_data";//参数数据的key

    private void pushData(DataKeyBean dataKeyBean) {

        // No retry is made: on failure the message is logged and the event is lost.
        new StatisticsRequest().uploadStatistics(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so the body can be read only once in
                // this callback.
                LogUtils.d("埋点数据回调：" + response.body().string());
            }
        },dataKeyBean);
    }

    /**
     * 开启Service的辅助函数，便与上传
     *
     * @param context     启动Service的Context
     * @param dataKeyBean 上传的DataKeyBean数据
     */
    public static void startPush(Context context, DataKeyBean dataKeyBean) {
        Intent pushIntent = new Intent(context, DataPushService.class);
        pushIntent.putExtra(dataKey, dataKeyBean);
        context.startService(pushIntent);
    }

    /**
     * 截取Activity中传递过来的数据
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent, or one without a readable bean, is ignored with nothing uploaded.
        if (intent != null) {
            DataKeyBean eventData = null;
            if (intent.hasExtra(dataKey)) {
                eventData = intent.getParcelableExtra(dataKey);
            }
            if (eventData != null) {
                // The bean's type must be non-null here, or this line throws before any upload is
                // attempted.
                String eventCode = eventData.getType().getCode();

                Map<String, Object> json = new HashMap<>();
                json.put("eventCode", eventCode);
                json.put("platCode", "Android");
                pushData(eventData);
            }
        }
    }
}
