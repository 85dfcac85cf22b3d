package com.ng.vpn;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes its {@link #task} once, with a result or an exception.
 */
public class TaskSource<T> {

    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    /** A result to come. Success listeners run on the main thread, once it has succeeded. */
    public static class Task<T> {
        public boolean complete;
        public T result;
        public Exception exception;
        public final List<Runnable> waiting = new ArrayList<>();
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        /** The listener is dropped if the activity is destroyed before the result arrives. */
        public synchronized Task<T> addSuccessListener(Activity activity, SuccessListener<? super T> listener) {
            Runnable delivery = () -> {
                if (exception == null && !activity.isDestroyed()) {
                    listener.onSuccess(result);
                }
            };
            if (complete) {
                mainHandler.post(delivery);
            } else {
                waiting.add(delivery);
            }
            return this;
        }

        public synchronized void complete(T result, Exception exception) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            for (Runnable delivery : waiting) {
                mainHandler.post(delivery);
            }
            waiting.clear();
        }
    }
}
