package com.ng.vpn;

import android.content.Context;
import android.util.Log;

/**
 * Records usage events (a screen entered or left) in the log.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String event) {
        Log.i("EventTracker", context.getClass().getSimpleName() + ": " + event);
    }
}
