package com.zallero.insurance.notification;

/**
 * Receives what NotificationCenter posts under a topic.
 */
public interface NotificationListener<T> {

    void onNotify(String topic, T data);
}
