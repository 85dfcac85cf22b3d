/*
 * Starts the splash flow. Without a network it shows an error toast and finishes the activity
 * after 3 seconds. Otherwise it starts SplashInitRunnable on a new thread and begins the slide
 * animation over the mask's measured width.
 */
package com.ng.vpn;

import android.widget.Toast;

import com.proxy.app.ui.SplashMainActivity;

import java.util.concurrent.TimeUnit;

public final class SplashRunnable implements Runnable {

    public final SplashMainActivity activity;

    public SplashRunnable(SplashMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!AppUtils.isNetworkAvailable()) {
            Toast.makeText(activity, "Error: Please open network!", Toast.LENGTH_LONG).show();
            activity.handler.postDelayed(() -> activity.finish(), 3000L);
        } else {
            new Thread(new SplashInitRunnable(activity)).start();
            // The mask must already be measured, or this width is 0.
            int measuredWidth = activity.maskView.getMeasuredWidth();
            AppUtils.getConfigLong("app.splash.time", TimeUnit.SECONDS.toMillis(10L)).longValue();
            activity.startSlideAnimation(3000L, measuredWidth);
        }
    }
}
