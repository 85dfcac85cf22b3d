package com.ng.vpn;

import com.proxy.app.ui.SplashMainActivity;

/**
 * Start-up work done on its own thread while the splash slides: records the first-use time that
 * the rate prompt counts from (on the first start only) and reads the server list.
 */
public final class SplashInitRunnable implements Runnable {

    public final SplashMainActivity activity;

    public SplashInitRunnable(SplashMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppUtils.getPreference("app.first.used.time", 0L) == 0L) {
            AppUtils.putPreference("app.first.used.time", System.currentTimeMillis());
        }
        ServerManager.instance.getServers();
    }
}
