package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Stand-in for RxLife (not served here): ends a stream when its lifecycle owner is destroyed, so
 * a late reply never reaches a finished screen.
 */
public final class RxLife {

    public static <T> Function<Observable<T>, Observable<T>> to(LifecycleOwner owner) {
        return upstream -> upstream.takeUntil(Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            owner.getLifecycle().addObserver(observer);
            emitter.setCancellable(() -> owner.getLifecycle().removeObserver(observer));
        }));
    }
}
