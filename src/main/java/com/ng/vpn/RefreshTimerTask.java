package com.ng.vpn;

import com.proxy.app.ui.ConnectionReportActivity;

/**
 * Run every second while the report shows a live connection: refreshes its traffic and duration
 * on the main thread.
 */
public final class RefreshTimerTask implements Runnable {

    public final ConnectionReportActivity activity;

    public RefreshTimerTask(ConnectionReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::refreshStats);
    }
}
