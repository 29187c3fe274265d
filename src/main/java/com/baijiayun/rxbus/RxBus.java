/*
 * Routes posted objects through one serialized PublishSubject. Each registration filters the
 * stream by class and delivers on the main thread. Its disposable is filed under an owner object,
 * and unSubscribe(owner) disposes all of that owner's registrations at once.
 */
package com.baijiayun.rxbus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus: objects posted reach, on the main thread, every consumer registered for their type
 * until its owner unsubscribes.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * Serializing lets posts come from several threads at once without breaking the subject's
     * one-at-a-time delivery.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    /**
     * Maps each owner to its registrations; access is guarded by the synchronized methods.
     */
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    public static RxBus getInstanceBus() {
        return INSTANCE;
    }

    public void post(Object event) {
        // A PublishSubject does not replay, so an event posted before a consumer registers never
        // reaches it.
        mBus.onNext(event);
    }

    public synchronized <T> void registerRxBus(Object owner, Class<T> type, Consumer<T> consumer) {
        CompositeDisposable disposables = mSubscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            mSubscriptions.put(owner, disposables);
        }
        // ofType also passes subclasses of type. observeOn moves delivery to the main thread
        // whatever thread posted.
        disposables.add(mBus.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    public synchronized void unSubscribe(Object owner) {
        // Removing before disposing drops the owner's entry; an owner that never registered is a
        // no-op.
        CompositeDisposable disposables = mSubscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
