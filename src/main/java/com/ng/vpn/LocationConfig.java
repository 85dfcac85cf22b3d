package com.ng.vpn;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * App settings for the ad calls, and the interval-capped full-screen ad call. The ad service is
 * an outside service that is not rebuilt here, so the call never finds an ad to show.
 */
public final class LocationConfig {

    public static final LocationConfig instance = new LocationConfig();

    /** Least time between two full-screen ad calls, in ms. */
    public static final String AD_INTERVAL = "ad.interval.ms";

    public final Map<String, Long> settings = new HashMap<>();

    /** When the last ad call was let through; 0 before the first. */
    public long lastAdCallTime;

    public LocationConfig() {
        settings.put(AD_INTERVAL, 60_000L);
    }

    /**
     * Shows a loaded full-screen ad for placeId unless the last call was less than the interval
     * ago.
     */
    public synchronized void showAdWithIntervalCapping(Activity activity, String placeId) {
        long now = System.currentTimeMillis();
        if (lastAdCallTime != 0 && now - lastAdCallTime < settings.get(AD_INTERVAL)) {
            return;
        }
        lastAdCallTime = now;
        NativeAd ad = AdManager.instance.ads.findByPlace(placeId);
        if (ad != null && activity != null && !activity.isFinishing()) {
            AdManager.instance.ads.remove(ad);
            ad.show();
        }
    }
}
