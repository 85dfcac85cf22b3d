package com.ng.vpn;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Topic-based events inside the app: a value posted to a topic reaches that topic's listeners on
 * the main thread.
 */
public final class EventBus {

    public static final EventBus instance = new EventBus();

    private final Map<String, List<Entry>> topics = new HashMap<>();

    /**
     * Optional listener that gets every value posted to any topic.
     */
    private volatile Consumer<Object> listener;

    /** A topic listener; its subscription takes it off the topic's list. */
    private static final class Entry {
        final Consumer<Object> listener;
        final Subscription subscription;

        Entry(Consumer<Object> listener, List<Entry> entries) {
            this.listener = listener;
            subscription = new Subscription(() -> entries.remove(this));
        }
    }

    /**
     * Adds a listener to a topic until the returned subscription is unsubscribed.
     */
    @SuppressWarnings("unchecked")
    public Subscription subscribe(String topic, Consumer<?> listener) {
        List<Entry> entries;
        synchronized (topics) {
            entries = topics.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>());
        }
        Entry entry = new Entry((Consumer<Object>) listener, entries);
        entries.add(entry);
        return entry.subscription;
    }

    /**
     * Hands the value to the topic's listeners (and the shared listener) on the main thread: at
     * once when called there, otherwise through the main looper.
     */
    public void post(String topic, final Object value) {
        List<Entry> entries;
        synchronized (topics) {
            entries = topics.get(topic);
        }
        if (entries != null) {
            for (final Entry entry : entries) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!entry.subscription.isUnsubscribed()) {
                            accept(entry.listener, value);
                        }
                    }
                });
            }
        }
        final Consumer<Object> shared = listener;
        if (shared != null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener == shared) {
                        accept(shared, value);
                    }
                }
            });
        }
    }

    /**
     * Stops delivery through the subscription (a topic listener's or an {@link ObservableChain}'s).
     */
    public void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void setListener(Consumer<Object> listener) {
        this.listener = listener;
    }

    private static void accept(Consumer<Object> listener, Object value) {
        try {
            listener.accept(value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
