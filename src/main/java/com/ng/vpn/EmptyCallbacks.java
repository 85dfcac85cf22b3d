package com.ng.vpn;

/**
 * The do-nothing completion action and subscription consumer passed to
 * {@link ObservableChain#subscribe}.
 */
public final class EmptyCallbacks {

    public static final Action EMPTY_ACTION = new Action() {
        @Override
        public void run() {
        }
    };

    public static final Consumer<Object> EMPTY_CONSUMER = new Consumer<Object>() {
        @Override
        public void accept(Object value) {
        }
    };

    private EmptyCallbacks() {
    }
}
