/*
 * A single, lazily created bus. post pushes any object into one shared subject, and toObservable
 * gives a view of it filtered by event class.
 */
package com.sydedex.im.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus over RxJava 1. Subscribers get only the events posted after they subscribe.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    /**
     * Serialized, so posts from several threads reach subscribers one at a time.
     */
    private final Subject<Object, Object> bus;

    private RxBus() {
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getDefault() {
        // Double-checked locking: the volatile field publishes the fully built instance to other
        // threads, and the second check inside the lock stops two threads from both creating one.
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of eventType (and its subclasses) only. Delivery happens on the posting thread.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters with instanceof and casts, so subscribing with Object.class receives
        // every event.
        return bus.ofType(eventType);
    }
}
