/*
 * Stand-in for the JPush SDK's entry point (no push service is reachable here). init registers
 * the device under a registration id kept in the app's preferences; alias calls keep the alias
 * there and answer at once. Every result reaches the app's JPushMessageReceiver (registered in
 * the manifest for ACTION_RECEIVE_MESSAGE) through PushDelivery.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Error code of an alias that is empty. */
    public static final int ERROR_CODE_INVALID_ALIAS = 6001;
    private static final String PREFS = "jpush_stand_in";

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString("registrationId", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("registrationId", registrationId).apply();
        }
        Log.d("JPushInterface", "registered as " + registrationId);
        PushDelivery.deliverRegistration(context, registrationId);
        PushDelivery.deliverConnected(context, true);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushMessage result;
        if (TextUtils.isEmpty(alias)) {
            result = new JPushMessage(sequence, ERROR_CODE_INVALID_ALIAS);
        } else {
            prefs(context).edit().putString("alias", alias).apply();
            result = new JPushMessage(sequence, 0);
            result.setAlias(alias);
        }
        PushDelivery.deliverOperationResult(context, PushDelivery.KIND_ALIAS, result);
    }

    public static void deleteAlias(Context context, int sequence) {
        String alias = prefs(context).getString("alias", null);
        prefs(context).edit().remove("alias").apply();
        JPushMessage result = new JPushMessage(sequence, 0);
        result.setAlias(alias);
        PushDelivery.deliverOperationResult(context, PushDelivery.KIND_ALIAS, result);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
