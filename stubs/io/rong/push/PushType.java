/*
 * Stand-in for the RongCloud push library's push channel type (no push service is reachable
 * here; pushes come only as broadcasts to PushMessageReceiver).
 */
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, OPPO, VIVO, MEIZU, FCM
}
