/*
 * Builds and posts the app's ongoing notification. Each show method sets the static state field
 * first (0 in showStoppedNotification, 1 in showConnectingNotification, 2 in
 * showSpeedNotification) and then calls postNotification. postNotification captures that state,
 * builds the notification on the io scheduler and hands it to NotificationPoster on the main
 * thread. buildNotification is the shared builder: it picks a channel and launch intent, loads a
 * large icon (the server icon when speed is shown), scales the icon down on older releases, and
 * sets the colour and ongoing flags. The startForeground methods build a notification
 * synchronously and promote the service.
 */
package com.ng.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.jet.labs.vpn.R;
import com.proxy.app.ui.SplashActivity;
import com.squareup.picasso.Picasso;

import java.util.concurrent.Callable;

/**
 * 通知工具类
 */
public final class NotificationHelper {

    /**
     * Only value 1 changes the colour in postNotification, forcing the warning colour; any other
     * value leaves the colour to follow connection status.
     */
    public static int state = 0;
    /**
     * Fixed when the class loads and used as the timestamp of every notification, so the shown
     * time does not reset on updates.
     */
    public static long startTime = System.currentTimeMillis();
    public static Bitmap largeIcon;


    public static void startForegroundDefault(Service service) {
        // Below Android 8.0 nothing is done, so the service is not promoted to the foreground
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel = "proxy_channel2";
            createNotificationChannel(service, channel);
            String title = service.getString(R.string.app);
            String msg = service.getString(R.string.state_rate_us);
            // Once AppStatus reports a rating, the thank-you message replaces the rating prompt.
            if (AppStatus.isRated()) {
                msg = service.getString(R.string.thanks_rate_us);
            }
            // A non-empty channel makes buildNotification use request code 100 and add the type
            // extra.
            Notification notification = NotificationHelper.buildNotification(service.getApplicationContext(), title, msg, false, R.color.connect_active_color, channel);
            // Id 2 is fixed here, unlike startForegroundWithState, which takes its id from the
            // caller.
            service.startForeground(2, notification);
        }
    }

    public static void createNotificationChannel(Context context, String channel) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An empty or null name falls back to the default channel that buildNotification also
            // uses.
            if (TextUtils.isEmpty(channel)) {
                channel = "proxy_channel";
            }
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Low importance posts the notification without sound.
            NotificationChannel notificationChannel = new NotificationChannel(channel,
                    context.getString(R.string.permanent_notification_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(context.getString(R.string.permanent_notification_description));
            // Secret visibility hides the notification from the lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void showStoppedNotification(Context context) {
        String title;
        String msg;
        if (AppStatus.isStatusEnabled()) {
            String appName = context.getString(R.string.app);
            title = String.format(context.getString(R.string.notify_is_off_title), appName);
            msg = context.getString(R.string.notify_is_off_content);
        } else {
            title = context.getString(R.string.app);
            msg = context.getString(R.string.state_app_running);
        }
        // Must be set before posting, which takes the state for the notification's colour.
        NotificationHelper.state = 0;
        postNotification(context, title, msg);
    }

    public static void showConnectingNotification(Context context) {
        String title;
        String msg;
        if (AppStatus.isStatusEnabled()) {
            title = context.getString(R.string.app);
            msg = context.getString(R.string.state_connecting);
        } else {
            title = context.getString(R.string.app);
            msg = context.getString(R.string.state_app_running);
        }
        state = 1;
        postNotification(context, title, msg);
    }

    public static void postNotification(final Context context, final String title, final String content) {
        // The phase is copied now because the builder runs later on another thread, by which time
        // state may have changed.
        final int phase = state;
        Callable<Notification> supplier = new Callable<Notification>() {
            @Override
            public Notification call() throws Exception {
                // Colour rules: active when connected and error otherwise; phase 1 overrides this
                // with warning, and a disabled status overrides everything with active.
                int state_color_id = AppState.instance.isConnected() ? R.color.connect_active_color : R.color.error_text;
                if (phase == 1) {
                    state_color_id = R.color.warning_text;
                }
                if (!AppStatus.isStatusEnabled()) {
                    state_color_id = R.color.connect_active_color;
                }
                // showSpeed is the live connection flag, so the server icon is fetched only while
                // connected.
                return NotificationHelper.buildNotification(context, title, content, AppState.instance.isConnected(), state_color_id, null);
            }
        };

        // The build runs on the io scheduler because buildNotification may make a blocking Picasso
        // get() call, which must not run on the main thread; the result is delivered on the main
        // thread.
        new ObservableChain<>(supplier)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new NotificationPoster(context), NotificationErrorHandler.INSTANCE, EmptyCallbacks.EMPTY_ACTION, EmptyCallbacks.EMPTY_CONSUMER);
    }


    // 显示当前节点的网络速度
    public static void showSpeedNotification(Context context, String content) {
        // When status is disabled, nothing is posted and state is left unchanged.
        if (AppStatus.isStatusEnabled()) {
            state = 2;
            ServerInfo currentServer = ServerManager.instance.getCurrentServer();
            // Without a current server the method returns here, after state has already been set
            // to 2.
            if (currentServer == null) {
                return;
            }
            String server = currentServer.countryName + " " + currentServer.node;
            String title = String.format(context.getString(R.string.notify_network_speed_title), server);
            postNotification(context, title, content);
        }
    }

    public static void startForegroundWithState(Service service, int id) {
        createNotificationChannel(service, null);
        Notification notification;
        String title = service.getString(R.string.app);
        String msg = service.getString(R.string.state_connecting);

        int state_color_id = R.color.warning_text;

        // A disabled status swaps in the running message and the active colour, matching the
        // override in postNotification.
        if (!AppStatus.isStatusEnabled()) {
            state_color_id = R.color.connect_active_color;
            title = service.getString(R.string.app);
            msg = service.getString(R.string.state_app_running);
        }

        notification = buildNotification(service.getApplicationContext(), title, msg, false, state_color_id, null);
        service.startForeground(id, notification);
    }

    public static Notification buildNotification(Context context, String title, String msg, boolean showSpeed, int state_color_id, String channel) {
        Intent intent;
        int code;
        // Empty channel: the default channel, request code 1 and no extra. Otherwise: the given
        // channel, code 100 and type 1. The different request codes keep the two PendingIntents
        // separate.
        if (TextUtils.isEmpty(channel)) {
            intent = new Intent(context.getApplicationContext(), SplashActivity.class);
            channel = "proxy_channel";
            code = 1;
        } else {
            intent = new Intent(context.getApplicationContext(), SplashActivity.class);
            intent.putExtra("type", 1);
            code = 100;
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
        // request code.
        final PendingIntent contentIntent = PendingIntent.getActivity(
                context.getApplicationContext(),
                code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The app icon is the default large icon and is kept if the server icon fetch fails.
        Bitmap largeIcon = BitmapFactory.decodeResource(AppUtils.application.getResources(), R.drawable.icon);
        if (showSpeed) {
            try {
                ServerInfo server = ServerManager.instance.getCurrentServer();
                // This is a blocking load; any failure, including a null current server, is
                // printed and the default icon stays.
                largeIcon = Picasso.get().load(server.getIconUrl()).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NotificationBuilder builder = new NotificationBuilder(context.getApplicationContext(), channel);
        builder.category = Notification.CATEGORY_SERVICE;
        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.notification.when = startTime;
        builder.notification.icon = R.drawable.ic_notification;
        // 低于 Android 8.1 时把大图标缩放到通知允许的最大尺寸
        if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources resources = builder.context.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                // Example: a 512×256 icon with a 64×64 maximum gives scale min(0.125, 0.25) =
                // 0.125, producing 64×32; max(1, …) avoids dividing by zero.
                double scale = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()),
                        (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                largeIcon = Bitmap.createScaledBitmap(largeIcon,
                        (int) Math.ceil(largeIcon.getWidth() * scale),
                        (int) Math.ceil(largeIcon.getHeight() * scale), true);
            }
        }
        builder.largeIcon = largeIcon;
        builder.contentIntent = contentIntent;
        builder.color = ColorResolver.getColor(context, state_color_id);
        // Ongoing and not auto-cancel, so a tap opens the app without dismissing the notification.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        return builder.build();
    }
}
