package com.ng.vpn;

/**
 * Handle returned by {@link EventBus#subscribe} and {@link ObservableChain#subscribe}; once
 * unsubscribed, nothing more is delivered through it.
 */
public class Subscription {

    private final Runnable onUnsubscribe;
    private volatile boolean unsubscribed;

    /**
     * @param onUnsubscribe run once on the first unsubscribe (may be null)
     */
    public Subscription(Runnable onUnsubscribe) {
        this.onUnsubscribe = onUnsubscribe;
    }

    public void unsubscribe() {
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
        }
        if (onUnsubscribe != null) {
            onUnsubscribe.run();
        }
    }

    public boolean isUnsubscribed() {
        return unsubscribed;
    }
}
