/*
 * Checks Picasso over real HTTP. A local HttpServer on a free loopback port serves an 8×6 PNG only
 * at /flags/de.png; one request loads it into an ImageView, and the other, for xx.png, must fail
 * through its callback and leave its view empty. The test thread idles the main looper while it
 * waits, so that callbacks posted there can run.
 */
package com.ng.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicassoRequestTest {

    @Test
    public void loadsFlagOverHttpIntoViewAndReportsMissingOne() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/flags/de.png", exchange -> {
            // The declared length equals the PNG's byte count; then the body is written and the
            // exchange is closed so the client sees the end.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/flags/";
        List<String> outcomes = new ArrayList<>();
        ImageView flag = new ImageView(RuntimeEnvironment.getApplication());
        ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
        try {
            Picasso.get().load(base + "de.png").into(flag, callback(outcomes, "de"));
            // No context covers /flags/xx.png, so HttpServer answers it with 404 and this load
            // fails.
            Picasso.get().load(base + "xx.png").into(missing, callback(outcomes, "xx"));
            // Polls for up to 10 s, idling the main looper every 20 ms, until both outcomes are
            // in.
            long end = System.currentTimeMillis() + 10000;
            while (outcomes.size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally so the port is freed even when the wait throws.
            server.stop(0);
        }

        assertTrue(outcomes.toString(), outcomes.contains("de ok") && outcomes.contains("xx failed"));
        // A width of 8 shows that the served image reached the view at its own size.
        assertEquals(8, ((BitmapDrawable) flag.getDrawable()).getBitmap().getWidth());
        assertNull(missing.getDrawable());
    }

    /**
     * Each callback adds its name with "ok" or "failed", so the check does not depend on which
     * request finishes first.
     */
    private static PicassoCallback callback(List<String> outcomes, String name) {
        return new PicassoCallback() {
            @Override
            public void onSuccess() {
                outcomes.add(name + " ok");
            }

            @Override
            public void onError(Exception e) {
                outcomes.add(name + " failed");
            }
        };
    }
}
