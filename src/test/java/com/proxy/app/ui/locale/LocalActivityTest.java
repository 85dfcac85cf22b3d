package com.proxy.app.ui.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ng.vpn.stubs.IpLocationServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocalActivityTest {

    private final String oldUrl = System.getProperty("ip.info.url");
    private final String oldFlagUrl = System.getProperty("app.flag.url");

    @After
    public void tearDown() {
        if (oldUrl == null) System.clearProperty("ip.info.url"); else System.setProperty("ip.info.url", oldUrl);
        if (oldFlagUrl == null) System.clearProperty("app.flag.url"); else System.setProperty("app.flag.url", oldFlagUrl);
    }

    /** The screen shows the table's row for this machine's address. */
    @Test
    public void showsLocationFromService() throws Exception {
        Path table = Files.createTempFile("ip", ".csv");
        Files.write(table, "127.0.0.1,Lyon,Auvergne-Rhone-Alpes,FR,45.76,4.84,69001\n".getBytes());
        HttpServer server = IpLocationServer.start(table, 0);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("ip.info.url", base + "/json");
            System.setProperty("app.flag.url", base + "/flag/%s.png");
            LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
            for (int i = 0; i < 250 && !"Lyon".equals(activity.tvCity.getText().toString()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("127.0.0.1", activity.tvIP.getText().toString());
            assertEquals("45.76", activity.tvLat.getText().toString());
            assertEquals("4.84", activity.tvLng.getText().toString());
            assertEquals("Lyon", activity.tvCity.getText().toString());
            assertEquals("Auvergne-Rhone-Alpes", activity.tvRegion.getText().toString());
            assertEquals("FR", activity.tvCountry.getText().toString());
            assertEquals("69001", activity.tvPostal.getText().toString());
            assertFalse(activity.loadingDialog.isShowing());
        } finally {
            server.stop(0);
        }
    }

    /** With no answer the loading indicator stays for five seconds, then hides. */
    @Test
    public void loadingHidesAfterFiveSeconds() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            System.setProperty("ip.info.url", "http://127.0.0.1:" + silent.getLocalPort() + "/json");
            LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
            assertTrue(activity.loadingDialog.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertTrue(activity.loadingDialog.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertFalse(activity.loadingDialog.isShowing());
        }
    }
}
