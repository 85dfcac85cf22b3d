package com.ng.vpn;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Gathers a notification's parts (its icon, time and flags in {@link #notification}) and builds it
 * with the framework's builder on the channel given.
 */
public class NotificationBuilder {

    public final Context context;
    public final String channel;
    /** Holds the small icon, the time and the flags. */
    public final Notification notification = new Notification();
    public String category;
    public CharSequence title;
    public CharSequence text;
    public Bitmap largeIcon;
    public PendingIntent contentIntent;
    public int color;

    public NotificationBuilder(Context context, String channel) {
        this.context = context;
        this.channel = channel;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Sets or clears a Notification.FLAG_ value. */
    public NotificationBuilder setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
        return this;
    }

    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channel) : new Notification.Builder(context);
        Notification built = builder.setCategory(category)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setContentIntent(contentIntent)
                .setColor(color)
                .build();
        built.flags |= notification.flags;
        return built;
    }
}
