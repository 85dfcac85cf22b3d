package com.ng.vpn;

import android.app.Application;
import android.content.Intent;

import com.proxy.app.ui.ConnectionReportActivity;

/**
 * The application: holds the connection state and the flags the screens share.
 */
public class AppState extends Application {

    public static AppState instance;

    /**
     * Set when the app was opened from the notification (extra "type" 1).
     */
    public boolean launchTypeFlag;
    /**
     * Cleared when the connection report shows.
     */
    public boolean reportShown;
    public boolean vpnActive;
    public boolean shouldRate;
    public boolean adShowing;
    public boolean adActive;

    /**
     * Gets the activity results of the VPN permission request.
     */
    public ActivityResultHandler resultHandler;

    private volatile boolean connected;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.application = this;
        AppUtils.appContext = getApplicationContext();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The tunnel is up: marks it and shows the connection report in its connect mode.
     */
    public void onConnected() {
        connected = true;
        showReport(1);
    }

    /**
     * The connection asked for has ended: marks it and, when it had come up (the controller held
     * state 1 before the drop), shows the report with the session's totals.
     */
    public void onConnectionEnded() {
        connected = false;
        if (resultHandler.getStatus() == 1) {
            showReport(0);
        }
    }

    private void showReport(int state) {
        Intent intent = new Intent(this, ConnectionReportActivity.class);
        intent.putExtra("state", state);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
