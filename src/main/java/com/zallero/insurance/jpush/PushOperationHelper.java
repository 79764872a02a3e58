/*
 * Logs the outcome of JPush tag, tag-check and mobile-number operations through one shared
 * instance. Each public handler only chooses a label and passes the message to report, which
 * branches on the error code.
 */
package com.zallero.insurance.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送标签、手机号操作结果：成功（错误码 0）与失败都记入日志
 */
public class PushOperationHelper {

    private static final String TAG = "PushOperationHelper";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * gets the same object. The class holds no mutable state.
     */
    private static final PushOperationHelper INSTANCE = new PushOperationHelper();

    public static PushOperationHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        report("标签", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        report("标签检查", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        report("手机号码", jPushMessage);
    }

    /**
     * An error code of zero selects Log.i with the whole message's string form; any other code
     * selects Log.e with only the code. For example, a code of 1 under the 标签 label logs
     * 标签设置失败，错误码：1. jPushMessage must not be null, because getErrorCode is called on it directly.
     */
    private void report(String operation, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, operation + "设置成功：" + jPushMessage);
        } else {
            Log.e(TAG, operation + "设置失败，错误码：" + jPushMessage.getErrorCode());
        }
    }
}
