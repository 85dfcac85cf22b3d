package com.ng.vpn;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs one {@link Callable} and hands its result or error to consumers. The work runs on the
 * executor given to {@link #subscribeOn} (the subscribing thread without one); results and errors
 * are delivered on the one given to {@link #observeOn} (the working thread without one).
 */
public class ObservableChain<T> {

    public final Callable<? extends T> source;
    public Executor subscribeOn;
    public Executor observeOn;

    public ObservableChain(Callable<? extends T> source) {
        this.source = source;
    }

    public ObservableChain<T> subscribeOn(Executor executor) {
        subscribeOn = executor;
        return this;
    }

    public ObservableChain<T> observeOn(Executor executor) {
        observeOn = executor;
        return this;
    }

    /**
     * Starts the work. onSubscribe gets the returned subscription first; then onSuccess and
     * onComplete get the result, or onError gets what the work (or onSuccess) threw. Unsubscribing
     * stops any delivery that has not happened yet.
     */
    public Subscription subscribe(final Consumer<? super T> onSuccess, final Consumer<? super Throwable> onError,
                                  final Action onComplete, Consumer<? super Subscription> onSubscribe) {
        final Subscription subscription = new Subscription(null);
        try {
            onSubscribe.accept(subscription);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Runnable work = new Runnable() {
            @Override
            public void run() {
                if (subscription.isUnsubscribed()) {
                    return;
                }
                T result = null;
                Throwable error = null;
                try {
                    result = source.call();
                } catch (Throwable e) {
                    error = e;
                }
                deliver(subscription, result, error, onSuccess, onError, onComplete);
            }
        };
        if (subscribeOn != null) {
            subscribeOn.execute(work);
        } else {
            work.run();
        }
        return subscription;
    }

    private void deliver(final Subscription subscription, final T result, final Throwable error,
                         final Consumer<? super T> onSuccess, final Consumer<? super Throwable> onError,
                         final Action onComplete) {
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                if (subscription.isUnsubscribed()) {
                    return;
                }
                Throwable failure = error;
                if (failure == null) {
                    try {
                        onSuccess.accept(result);
                        onComplete.run();
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                if (failure != null) {
                    try {
                        onError.accept(failure);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        if (observeOn != null) {
            observeOn.execute(delivery);
        } else {
            delivery.run();
        }
    }
}
