package com.ng.vpn;

/**
 * Logs a notification that could not be built or posted; the one shown stays.
 */
public final class NotificationErrorHandler implements Consumer<Throwable> {

    public static final NotificationErrorHandler INSTANCE = new NotificationErrorHandler();

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
    }
}
