package com.ng.vpn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Context helpers that differ by API level: colours from resources and starting services.
 */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorRes);
        }
        return context.getResources().getColor(colorRes);
    }

    /**
     * Starts the service; from Android 8.0 as a foreground service, which must call
     * startForeground soon after it starts.
     */
    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
