package com.ng.vpn;

import android.app.Activity;

/**
 * Makes the interval-capped full-screen ad call for a screen once it is shown.
 */
public final class DelayedAdLoader implements Runnable {

    public final Activity activity;

    public DelayedAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            LocationConfig.instance.showAdWithIntervalCapping(activity, "AD_FULL_OTHERS");
        }
    }
}
