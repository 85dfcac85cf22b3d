/*
 * Follows the app's status notification from boot onward. The boot receiver starts NotifyService,
 * whose foreground notification says the app is running, and NotificationHelper then replaces the
 * notification with its connecting, speed and stopped versions, each checked by text or title and
 * by color. next polls the notification manager between steps until a new object appears.
 */
package com.ng.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jet.labs.vpn.R;
import com.proxy.app.receivers.BootReceiver;
import com.proxy.app.services.NotifyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsNotifyServiceAndItsNotificationFollowsTheState() throws Exception {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The service is built from the intent the receiver actually started, so it gets the same
        // component and extras.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        NotifyService service = Robolectric.buildService(NotifyService.class, started).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.state_app_running), shown.extras.getString(Notification.EXTRA_TEXT));

        AppUtils.putPreference("app.notification.flag", true);
        NotificationHelper.showConnectingNotification(app);
        shown = next(shown);
        assertEquals(app.getString(R.string.state_connecting), shown.extras.getString(Notification.EXTRA_TEXT));
        // The connecting state is shown in the warning color and the stopped state in the error
        // color.
        assertEquals(app.getColor(R.color.warning_text), shown.color);

        // The speed title names the server selected by "app.server.id" as its country name and
        // node joined by a space, filled into notify_network_speed_title.
        ServerInfo server = ServerManager.instance.getServers().get(0);
        AppUtils.putPreference("app.server.id", server.id);
        NotificationHelper.showSpeedNotification(app, "1 KB/s");
        shown = next(shown);
        assertEquals(String.format(app.getString(R.string.notify_network_speed_title), server.countryName + " " + server.node),
                shown.extras.getString(Notification.EXTRA_TITLE));

        NotificationHelper.showStoppedNotification(app);
        shown = next(shown);
        assertEquals(String.format(app.getString(R.string.notify_is_off_title), app.getString(R.string.app)),
                shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getColor(R.color.error_text), shown.color);
    }

    /** Waits up to 20 s for the notification under id 1 to be replaced (it is built off the main thread). */
    private Notification next(Notification previous) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = previous;
        // Each pass sleeps 20 ms, runs the pending main-looper work and rereads the notification;
        // 1000 passes bound the wait at about 20 s.
        for (int i = 0; i < 1000 && shown == previous; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getNotification(1);
        }
        // The loop ends on a different object; if none comes, the old one is returned and the
        // assertion that follows fails.
        return shown;
    }
}
