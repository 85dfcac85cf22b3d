package com.ng.vpn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The two schedulers of {@link ObservableChain}: a shared pool for blocking work (io) and the
 * main thread's looper.
 */
public final class SchedulerProvider {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService IO = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "io-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private SchedulerProvider() {
    }

    /**
     * Runs work on a background thread of a shared, growing pool.
     */
    public static Executor io() {
        return IO;
    }

    /**
     * Posts work to the main thread's looper.
     */
    public static Executor mainThread() {
        return MAIN_THREAD;
    }
}
