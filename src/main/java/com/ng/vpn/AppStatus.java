package com.ng.vpn;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored state, read from the preferences the screens write.
 */
public final class AppStatus {

    private AppStatus() {
    }

    /**
     * True once the user went to rate the app ("app.rate").
     */
    public static boolean isRated() {
        return AppUtils.getPreference("app.rate", false);
    }

    /**
     * The settings switch that shows the connection status in the notification
     * ("app.notification.flag").
     */
    public static boolean isStatusEnabled() {
        return AppUtils.getPreference("app.notification.flag", false);
    }

    /**
     * True while this process is the one the user sees.
     */
    public static boolean isInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * The packages chosen to go through the VPN ("app.allowed.pkgs" in "app_proxy_list"); empty
     * when none are stored.
     */
    public static Set<String> getAllowedPackages() {
        Set<String> stored = AppUtils.appContext.getSharedPreferences("app_proxy_list", Context.MODE_PRIVATE)
                .getStringSet("app.allowed.pkgs", null);
        return stored == null ? new HashSet<String>() : new HashSet<>(stored);
    }

    /**
     * The chosen connection mode ("app.vpn.mode").
     */
    public static int getVpnMode(int defaultMode) {
        return AppUtils.getPreference("app.vpn.mode", defaultMode);
    }

    /**
     * Length in milliseconds of the last finished connection ("app.vpn.last.time").
     */
    public static long getConnectDuration() {
        return AppUtils.getPreference("app.vpn.last.time", 0L);
    }
}
