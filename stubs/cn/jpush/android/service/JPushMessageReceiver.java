/*
 * Stand-in for the JPush SDK's receiver base (no push service is reachable here). The app's
 * subclass is registered in the manifest for cn.jpush.android.intent.RECEIVE_MESSAGE; onReceive
 * hands each broadcast from PushDelivery to the callback of its kind. The callbacks the app
 * leaves alone log what they got; an opened notification opens the app's launcher screen.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushDelivery;

/**
 * Hands each broadcast to a callback chosen by its EXTRA_KIND extra and drops one without it. Only
 * the seven kinds named in PushDelivery reach a callback. So onNotifyMessageUnShow,
 * onMultiActionClicked, onCommandResult, onTagOperatorResult, onCheckTagOperatorResult and
 * onMobileNumberOperatorResult are never called in this stub, unlike the JPush SDK, which calls
 * them for those events.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(PushDelivery.EXTRA_KIND);
        Object data = intent.getSerializableExtra(PushDelivery.EXTRA_DATA);
        if (kind == null) {
            return;
        }
        switch (kind) {
            case PushDelivery.KIND_MESSAGE:
                onMessage(context, (CustomMessage) data);
                break;
            case PushDelivery.KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) data);
                break;
            case PushDelivery.KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, (NotificationMessage) data);
                break;
            case PushDelivery.KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, (NotificationMessage) data);
                break;
            case PushDelivery.KIND_REGISTER:
                onRegister(context, (String) data);
                break;
            case PushDelivery.KIND_CONNECTED:
                onConnected(context, (Boolean) data);
                break;
            case PushDelivery.KIND_ALIAS:
                onAliasOperatorResult(context, (JPushMessage) data);
                break;
            default:
                Log.w(TAG, "unknown kind " + kind);
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG, "onMessage " + customMessage);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageArrived " + message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageDismiss " + message);
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageUnShow " + message);
    }

    public void onMultiActionClicked(Context context, Intent intent) {
        Log.d(TAG, "onMultiActionClicked " + intent);
    }

    public void onRegister(Context context, String registrationId) {
        Log.d(TAG, "onRegister " + registrationId);
    }

    public void onConnected(Context context, boolean isConnected) {
        Log.d(TAG, "onConnected " + isConnected);
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.d(TAG, "onCommandResult " + cmdMessage);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onTagOperatorResult " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onCheckTagOperatorResult " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onAliasOperatorResult " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onMobileNumberOperatorResult " + jPushMessage);
    }
}
