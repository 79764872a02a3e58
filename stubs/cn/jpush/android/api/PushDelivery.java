/*
 * Part of the JPush SDK stand-in (no push service is reachable here): hands pushes and
 * operation results to the app's JPushMessageReceiver as broadcasts of
 * JPushInterface.ACTION_RECEIVE_MESSAGE to the app's own package, the kind of event in
 * EXTRA_KIND. deliverMessage and deliverNotification are how a push reaches this device.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

public class PushDelivery {
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_DATA = "cn.jpush.android.DATA";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_ALIAS = "alias";
    private static final String CHANNEL_ID = "jpush_stand_in";

    /**
     * A custom (pass-through) message: reaches onMessage without showing anything.
     */
    public static void deliverMessage(Context context, CustomMessage message) {
        send(context, KIND_MESSAGE, message);
    }

    /**
     * A notification: shown in the status bar (its tap comes back as onNotifyMessageOpened, its
     * removal as onNotifyMessageDismiss) and reported to onNotifyMessageArrived.
     */
    public static void deliverNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setContentIntent(pending(context, KIND_NOTIFICATION_OPENED, message))
                .setDeleteIntent(pending(context, KIND_NOTIFICATION_DISMISSED, message))
                .setAutoCancel(true);
        manager.notify(message.notificationId, builder.build());
        send(context, KIND_NOTIFICATION_ARRIVED, message);
    }

    static void deliverRegistration(Context context, String registrationId) {
        send(context, KIND_REGISTER, registrationId);
    }

    static void deliverConnected(Context context, boolean connected) {
        send(context, KIND_CONNECTED, connected);
    }

    static void deliverOperationResult(Context context, String kind, JPushMessage result) {
        send(context, kind, result);
    }

    private static Intent intent(Context context, String kind, Serializable data) {
        return new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, kind).putExtra(EXTRA_DATA, data);
    }

    private static void send(Context context, String kind, Serializable data) {
        context.sendBroadcast(intent(context, kind, data));
    }

    private static PendingIntent pending(Context context, String kind, NotificationMessage message) {
        return PendingIntent.getBroadcast(context, (kind + message.notificationId).hashCode(), intent(context, kind, message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
