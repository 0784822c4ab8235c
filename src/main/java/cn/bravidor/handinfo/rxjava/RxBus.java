/*
 * Process-wide event bus on an RxJava 1 Subject: post pushes any object into it, and toObservable
 * returns only the items of one class. The bus is a BehaviorSubject, so a new subscriber first
 * receives the most recent item posted.
 */
package cn.bravidor.handinfo.rxjava;

import android.util.Log;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    /**
     * Wrapping in SerializedSubject makes onNext calls from different threads arrive one at a
     * time.
     */
    private final Subject<Object, Object> bus;

    private static RxBus defaultInstance;

    private RxBus() {
        bus = new SerializedSubject<>(BehaviorSubject.create());
    }

    /**
     * Creates the single bus on first use, using a locked second check so that two threads do not
     * both build one.
     */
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

    public boolean hasObserver() {
        return bus.hasObservers();
    }

    /**
     * The object is emitted whether or not anyone listens; with no observers it is only kept as
     * the latest item for future subscribers.
     */
    public void post(Object o) {
        if (hasObserver()) {
            Log.e("RxBus", "有订阅者" + o.toString());
        } else
            Log.e("RxBus", "订阅者取消了");
        bus.onNext(o);
    }

    /**
     * ofType filters by class, so a late subscriber gets a replayed item only if the latest post
     * of any type was a tClass.
     */
    public <T> Observable<T> toObservable(Class<T> tClass) {
        return bus.ofType(tClass);
    }
}
