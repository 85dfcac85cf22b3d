package com.ng.vpn;

import android.content.Intent;

import com.proxy.app.ui.SplashMainActivity;
import com.proxy.app.ui.main.MainActivity;

/**
 * Hands the splash over to the main screen once its slide has ended.
 */
public final class MainLauncher implements Runnable {

    public final SplashMainActivity activity;

    public MainLauncher(SplashMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
