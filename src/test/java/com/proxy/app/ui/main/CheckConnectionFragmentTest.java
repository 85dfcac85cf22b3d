package com.proxy.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.jet.labs.vpn.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class CheckConnectionFragmentTest {

    private final String oldUrl = System.getProperty("connection.check.url");

    @After
    public void tearDown() {
        if (oldUrl == null) System.clearProperty("connection.check.url"); else System.setProperty("connection.check.url", oldUrl);
    }

    /** Taps the title, waits until the button is back and returns the text shown. */
    private String runCheck(CheckConnectionFragment fragment) throws Exception {
        fragment.getView().findViewById(R.id.tv_check_title).performClick();
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        for (int i = 0; i < 250 && fragment.tvCheckBtn.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, fragment.tvCheckBtn.getVisibility());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        return fragment.tvCheckTitle.getText().toString();
    }

    private CheckConnectionFragment launch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckConnectionFragment fragment = new CheckConnectionFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void showsTimeOfAnsweredRequest() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("connection.check.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            CheckConnectionFragment fragment = launch();
            String shown = runCheck(fragment);
            assertEquals(fragment.getString(R.string.check_connection_time, 0L).replaceAll("\\d+", "#"),
                    shown.replaceAll("\\d+", "#"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void showsFailureWhenNothingAnswers() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("connection.check.url", "http://127.0.0.1:" + closedPort + "/");
        CheckConnectionFragment fragment = launch();
        assertEquals(fragment.getString(R.string.check_connection_failed), runCheck(fragment));
    }
}
