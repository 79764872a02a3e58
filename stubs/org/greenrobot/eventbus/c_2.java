/*
 * Thin class: EventBus under its shortened name. f() is EventBus.getDefault(); q = post,
 * v = register, A = unregister, each handed on to org.greenrobot.eventbus.EventBus (the
 * stand-in beside it, which takes the place of the served class).
 */
package org.greenrobot.eventbus;

public final class c_2 {

    private static c_2 defaultInstance;

    private final EventBus eventBus;

    private c_2(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /** EventBus.getDefault() */
    public static synchronized c_2 f() {
        if (defaultInstance == null) {
            defaultInstance = new c_2(EventBus.getDefault());
        }
        return defaultInstance;
    }

    /** post(Object) */
    public void q(Object event) {
        eventBus.post(event);
    }

    /** register(Object) */
    public void v(Object subscriber) {
        eventBus.register(subscriber);
    }

    /** unregister(Object) */
    public void A(Object subscriber) {
        eventBus.unregister(subscriber);
    }
}
