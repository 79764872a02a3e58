/*
 * Process-wide publish/subscribe for string payloads keyed by topic, reached through one static
 * instance. Registering and removing are synchronized on that instance. post copies the topic's
 * listeners under the same lock and then delivers outside it on the main thread. A listener can
 * therefore register or unregister during delivery without changing the current round. Each
 * topic's list keeps registration order and holds a given listener at most once.
 */
package com.zallero.insurance.notification;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内通知：按主题登记监听者，发布时依次通知（在主线程上）
 * register/addObserver/addListener and unregister/removeObserver/removeListener, post and
 * postNotification are the same operations under the names the screens use.
 */
public class NotificationCenter {

    private static final NotificationCenter INSTANCE = new NotificationCenter();

    /**
     * Maps each topic to its listeners; a topic key exists only while its list is non-empty,
     * because unregister drops lists that become empty.
     */
    private final Map<String, List<NotificationListener<String>>> listeners = new HashMap<>();
    /**
     * Bound to the main looper; post uses it to move delivery there from other threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String topic, NotificationListener<String> listener) {
        List<NotificationListener<String>> list = listeners.get(topic);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(topic, list);
        }
        // contains uses the listener's equals, so registering the same listener twice leaves one
        // entry, and it is notified once per post.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void addObserver(String topic, NotificationListener<String> listener) {
        register(topic, listener);
    }

    public void addListener(String topic, NotificationListener<String> listener) {
        register(topic, listener);
    }

    public synchronized void unregister(String topic, NotificationListener<String> listener) {
        List<NotificationListener<String>> list = listeners.get(topic);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                // Dropping the emptied list keeps the map from growing with topics that have no
                // listeners; register recreates the list on demand.
                listeners.remove(topic);
            }
        }
    }

    public void removeObserver(String topic, NotificationListener<String> listener) {
        unregister(topic, listener);
    }

    public void removeListener(String topic, NotificationListener<String> listener) {
        unregister(topic, listener);
    }

    /**
     * Notifies every listener of the topic, on the main thread (at once when called on it).
     */
    public void post(final String topic, final String data) {
        final List<NotificationListener<String>> targets;
        synchronized (this) {
            List<NotificationListener<String>> list = listeners.get(topic);
            // The snapshot is taken under the lock so that delivery, which runs unlocked, is
            // unaffected by concurrent changes; a topic with no listeners yields an empty list,
            // and nothing is called.
            targets = list == null ? new ArrayList<NotificationListener<String>>() : new ArrayList<>(list);
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (NotificationListener<String> listener : targets) {
                    listener.onNotify(topic, data);
                }
            }
        };
        // On the main thread, delivery is synchronous, so listeners have run by the time post
        // returns. From other threads it is queued and post returns at once. A listener that
        // unregisters before the queued run still gets that post, because it is in the earlier
        // snapshot.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }

    public void postNotification(String topic, String data) {
        post(topic, data);
    }
}
