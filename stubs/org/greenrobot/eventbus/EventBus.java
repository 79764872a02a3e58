/*
 * Stand-in for EventBus (org.greenrobot.eventbus.EventBus; the library, 3.2.0, is served). It
 * replaces the served class because the app calls the bus both under its real member names and
 * under the shortened ones of a shrunk build: f() = getDefault(), v = register, A = unregister,
 * q = post. Own code: subscribers are the public one-argument methods marked with the served
 * @Subscribe; an event goes to each method whose parameter type takes it, on the thread its
 * served ThreadMode names. The rest of the served package (Subscribe, ThreadMode,
 * EventBusException) stays in use.
 */
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {

    private static final String TAG = "EventBus";

    private static volatile EventBus defaultInstance;

    /** Every subscriber method, in the order the subscribers registered. */
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** BACKGROUND events, one after another. */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /** ASYNC events, each on its own thread of the pool. */
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /** getDefault() */
    public static EventBus f() {
        return getDefault();
    }

    public void register(Object subscriber) {
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        if (methods.isEmpty()) {
            throw new EventBusException("Subscriber " + subscriber.getClass()
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        synchronized (subscriptions) {
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber) {
                    throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered");
                }
            }
            for (Method method : methods) {
                subscriptions.add(new Subscription(subscriber, method));
            }
        }
    }

    /** register(Object) */
    public void v(Object subscriber) {
        register(subscriber);
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    /** unregister(Object) */
    public void A(Object subscriber) {
        unregister(subscriber);
    }

    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription subscription : subscriptions) {
                if (subscription.eventType.isInstance(event)) {
                    targets.add(subscription);
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Subscription subscription : targets) {
            deliver(subscription, event, onMain);
        }
    }

    /** post(Object) */
    public void q(Object event) {
        post(event);
    }

    private void deliver(final Subscription subscription, final Object event, boolean onMain) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                invoke(subscription, event);
            }
        };
        switch (subscription.threadMode) {
            case MAIN:
                if (onMain) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
                break;
            case MAIN_ORDERED:
                mainHandler.post(call);
                break;
            case BACKGROUND:
                if (onMain) {
                    backgroundExecutor.execute(call);
                } else {
                    call.run();
                }
                break;
            case ASYNC:
                asyncExecutor.execute(call);
                break;
            default:
                call.run();
                break;
        }
    }

    private void invoke(Subscription subscription, Object event) {
        synchronized (subscriptions) {
            // Unregistered while the event was on its way to another thread.
            if (!subscriptions.contains(subscription)) {
                return;
            }
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    /**
     * The public, non-static methods with one parameter marked @Subscribe, of the class and its
     * super classes (the framework's classes are not searched). A method overridden lower down is
     * taken once.
     */
    private static List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !Modifier.isPublic(method.getModifiers())
                        || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                if (seen.add(method.getName() + ">" + params[0].getName())) {
                    found.add(method);
                }
            }
        }
        return found;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode threadMode;

        Subscription(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.threadMode = method.getAnnotation(Subscribe.class).threadMode();
        }
    }
}
