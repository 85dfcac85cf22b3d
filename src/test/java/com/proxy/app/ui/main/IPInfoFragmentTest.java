package com.proxy.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jet.labs.vpn.R;
import com.ng.vpn.ServerManager;
import com.ng.vpn.stubs.IpLocationServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class IPInfoFragmentTest {

    private final String oldUrl = System.getProperty("ip.info.url");
    private HttpServer server;
    private ActivityController<Activity> host;

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        server.stop(0);
        if (oldUrl == null) System.clearProperty("ip.info.url"); else System.setProperty("ip.info.url", oldUrl);
    }

    /** The card shows the country the IP-location stand-in's table gives this machine's address. */
    @Test
    public void cardShowsCountryOfCurrentIp() throws Exception {
        Path table = Files.createTempFile("ip", ".csv");
        Files.write(table, "127.0.0.1,Oslo,Oslo,NO,59.91,10.75,0150\n".getBytes());
        server = IpLocationServer.start(table, 0);
        System.setProperty("ip.info.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/json");

        host = Robolectric.buildActivity(Activity.class).setup();
        IPInfoFragment fragment = new IPInfoFragment();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        String expected = host.get().getString(R.string.local_location, ServerManager.instance.getCountryName("NO"));
        for (int i = 0; i < 250 && !expected.equals(fragment.tvLocationTitle.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, fragment.tvLocationTitle.getText().toString());
    }
}
