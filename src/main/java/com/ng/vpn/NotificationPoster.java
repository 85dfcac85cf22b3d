package com.ng.vpn;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts the state notification under id 1, the id NotifyService keeps in the foreground, so it
 * replaces the one shown.
 */
public final class NotificationPoster implements Consumer<Notification> {

    public final Context context;

    public NotificationPoster(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, notification);
    }
}
