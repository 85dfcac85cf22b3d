/*
 * Robolectric tests of the server list screen and its round trip with the main screen. Before each
 * test, the system property "app.server.list" points at a temporary JSON file holding servers 7
 * and 8, and ServerManager loads it. The original properties are restored afterwards. The tests
 * check that a picked server's id comes back as the result code and becomes the selected server,
 * that dismissing the tip lasts across instances, and that the refresh menu item rereads the list
 * file.
 */
package com.proxy.app.ui.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;
import com.ng.vpn.ServerManager;
import com.proxy.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class ServersTabActivityTest {

    /**
     * A copy taken when JUnit builds the instance for each test. tearDown puts it back so a
     * changed list property does not reach other tests.
     */
    private final Properties saved = (Properties) System.getProperties().clone();

    /** Servers 7 (priority 3) and 8 (priority 1) on this machine. */
    @Before
    public void setUp() throws Exception {
        useList(server(7, 3) + "," + server(8, 1));
        ServerManager.instance.load(5);
    }

    @After
    public void tearDown() {
        System.setProperties(saved);
    }

    @Test
    public void chosenServerIsSelectedOnTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the region area must start the list for a result with request code 256; the
        // returned intent is reused below.
        Intent request = openList(main);
        // 8 (first by priority) is already selected: choosing it changes nothing.
        shadowOf(main).receiveResult(request, 8, null);
        assertFalse(AppUtils.preferences().contains(ServerManager.SELECTED_SERVER_KEY));

        // Opens the list with the same request intent the main screen sent.
        ServersTabActivity list = Robolectric.buildActivity(ServersTabActivity.class, request).setup().get();
        // Three rows: the header and the two servers.
        waitForRows(list, 3);
        // Sorted under the header row: 8, then 7.
        rows(list).getChildAt(2).performClick();
        assertTrue(list.isFinishing());
        // The finished list reports server 7's id as its result code.
        assertEquals(7, shadowOf(list).getResultCode());

        shadowOf(main).receiveResult(request, 7, null);
        // Feeding result 7 back to the main screen switches the selected server to 7.
        assertEquals(7, ServerManager.instance.getSelectedServer().id);
    }

    @Test
    public void gotItHidesTheTipForGood() {
        ServersTabActivity list = Robolectric.buildActivity(ServersTabActivity.class).setup().get();
        View tip = list.findViewById(R.id.select_server_msg);
        assertEquals(View.VISIBLE, tip.getVisibility());
        list.findViewById(R.id.btn_get_it).performClick();
        assertEquals(View.GONE, tip.getVisibility());

        // A fresh instance also hides the tip, so the dismissal outlives the first activity.
        ServersTabActivity again = Robolectric.buildActivity(ServersTabActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.select_server_msg).getVisibility());
    }

    @Test
    public void menuRefreshReadsTheListAgain() throws Exception {
        ServersTabActivity list = Robolectric.buildActivity(ServersTabActivity.class).setup().get();
        waitForRows(list, 3);
        // Points the property at a new file with a third server; the open screen has not reread it
        // yet.
        useList(server(7, 3) + "," + server(8, 1) + "," + server(9, 2));

        shadowOf(list).clickMenuItem(R.id.refresh);
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefreshLayout);
        // The spinner shows as soon as the menu item is clicked, before the new list arrives.
        assertTrue(swipe.isRefreshing());
        // Four rows: the header and three servers. Once they are shown, the spinner must be off.
        waitForRows(list, 4);
        assertFalse(swipe.isRefreshing());
    }

    private static Intent openList(MainActivity main) {
        main.findViewById(R.id.server_region_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(256, started.requestCode);
        return started.intent;
    }

    private static void useList(String entries) throws Exception {
        // Each call writes a new temporary file and points the property at its file URI.
        Path file = Files.createTempFile("servers", ".json");
        Files.write(file, ("[" + entries + "]").getBytes("UTF-8"));
        System.setProperty("app.server.list", file.toUri().toString());
    }

    private static String server(int id, int priority) {
        return "{\"id\":" + id + ",\"ip\":\"127.0.0.1\",\"country\":\"NO\",\"priority\":" + priority + ",\"tcp\":[1194]}";
    }

    private static ViewGroup rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.lv_server_list);
        return (ViewGroup) list.getChildAt(0);
    }

    private static void waitForRows(Activity activity, int count) throws InterruptedException {
        // Polls up to 1000 times, 20 ms apart, idling the main looper each pass. The assertion
        // after it fails the test if the count never matched.
        for (int i = 0; i < 1000 && rows(activity).getChildCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, rows(activity).getChildCount());
    }
}
