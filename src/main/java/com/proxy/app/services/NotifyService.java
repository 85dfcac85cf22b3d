/*
 * Keeps the app in the foreground with a status notification that always uses id 1. In onCreate,
 * when AppStatus.isStatusEnabled() is true, it builds a warning-coloured notification with the app
 * name in its title. Otherwise it leaves the notification to
 * NotificationHelper.startForegroundWithState. Each start command shows the stopped notification
 * if the VPN is not connected, refreshes the foreground state, and shows the connecting
 * notification when the intent's "state" extra is 1.
 */
package com.proxy.app.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppState;
import com.ng.vpn.AppStatus;
import com.ng.vpn.NotificationHelper;

public final class NotifyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final int DEFAULT_STATE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (AppStatus.isStatusEnabled()) {
                NotificationHelper.createNotificationChannel(getApplicationContext(), null);
                String title = String.format(getString(R.string.notify_is_off_title), getString(R.string.app));
                String content = getString(R.string.notify_is_off_content);
                Notification notification = NotificationHelper.buildNotification(getApplicationContext(), title, content, false, R.color.warning_text, null);
                // Both branches use id 1, so later startForegroundWithState calls update this same
                // notification slot.
                startForeground(1, notification);
            } else {
                NotificationHelper.startForegroundWithState(this, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stopped notification is shown before the foreground state is refreshed on every
        // start command, not only the first one.
        if (!AppState.instance.isConnected()) {
            NotificationHelper.showStoppedNotification(getApplicationContext());
        }
        NotificationHelper.startForegroundWithState(this, 1);
        // The intent can be null when the system restarts the service; a missing "state" extra
        // reads as DEFAULT_STATE, 0.
        if (intent != null) {
            int state = intent.getIntExtra("state", DEFAULT_STATE);
            if (state == 1) {
                NotificationHelper.showConnectingNotification(getApplicationContext());
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
