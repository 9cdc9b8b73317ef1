/*
 * Keeps one process-wide bus, created lazily with double-checked locking on a volatile field. post
 * wraps each event and its code in a Message and pushes it through a serialized PublishSubject, so
 * posting from several threads is allowed. A subscriber sees only events posted after it
 * subscribes.
 */
package com.callalia.yuandiyoupin.rx;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post(code, o) 发出，toObservable(code, 类型) 收到同一 code 且类型相符的事件
 */
public class RxBus {

    private static volatile RxBus defaultInstance;
    /**
     * SerializedSubject makes concurrent onNext calls safe, and the PublishSubject underneath
     * keeps no past events.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(int code, Object o) {
        bus.onNext(new Message(code, o));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        // Buffered, so that a subscriber that observes on a busy thread never makes post() throw.
        return bus.onBackpressureBuffer()
                .ofType(Message.class)
                .filter(new Func1<Message, Boolean>() {
                    @Override
                    public Boolean call(Message message) {
                        // Both code and class must match. post(3, "x") reaches toObservable(3,
                        // String.class) but neither toObservable(3, Integer.class) nor
                        // toObservable(4, String.class). A null object never matches, since
                        // isInstance(null) is false.
                        return message.code == code && eventType.isInstance(message.object);
                    }
                })
                .map(new Func1<Message, T>() {
                    @Override
                    public T call(Message message) {
                        return eventType.cast(message.object);
                    }
                });
    }

    private static class Message {
        private final int code;
        private final Object object;

        Message(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
