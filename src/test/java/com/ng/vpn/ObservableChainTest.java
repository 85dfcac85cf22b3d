package com.ng.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ObservableChainTest {

    private final List<Object> results = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private final List<Looper> deliveryLoopers = new ArrayList<>();
    private volatile Thread workThread;
    private int completions;

    private Subscription run(Callable<?> work) {
        return new ObservableChain<>(work)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) {
                        results.add(value);
                        deliveryLoopers.add(Looper.myLooper());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        errors.add(error);
                        deliveryLoopers.add(Looper.myLooper());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        completions++;
                    }
                }, EmptyCallbacks.EMPTY_CONSUMER);
    }

    /** Runs the main looper until something was delivered or 10 s passed. */
    private void awaitDelivery() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (deliveryLoopers.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void workRunsOnIoAndTheResultArrivesOnTheMainThread() throws Exception {
        run(new Callable<String>() {
            @Override
            public String call() {
                workThread = Thread.currentThread();
                return "done";
            }
        });
        awaitDelivery();

        assertEquals("[done]", results.toString());
        assertEquals(1, completions);
        assertSame(getMainLooper(), deliveryLoopers.get(0));
        assertNotSame(getMainLooper().getThread(), workThread);
    }

    @Test
    public void anErrorReachesOnlyTheErrorConsumerOnTheMainThread() throws Exception {
        run(new Callable<String>() {
            @Override
            public String call() throws IOException {
                throw new IOException("no route");
            }
        });
        awaitDelivery();

        assertEquals(0, results.size());
        assertEquals(0, completions);
        assertEquals("no route", errors.get(0).getMessage());
        assertSame(getMainLooper(), deliveryLoopers.get(0));
    }

    @Test
    public void unsubscribingStopsDelivery() throws Exception {
        Subscription subscription = run(new Callable<String>() {
            @Override
            public String call() {
                return "late";
            }
        });
        EventBus.instance.unsubscribe(subscription);
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();

        assertTrue(results.isEmpty() && errors.isEmpty());
    }

    @Test
    public void httpRequestGivesTheResponseCodeOrFailsWhenNothingListens() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            run(new HttpRequest(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/", null));
            awaitDelivery();
            assertEquals("[204]", results.toString());
        } finally {
            server.stop(0);
        }

        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = socket.getLocalPort();
        socket.close();
        deliveryLoopers.clear();
        run(new HttpRequest(null, "http://127.0.0.1:" + closedPort + "/", null));
        awaitDelivery();
        assertTrue(errors.get(0) instanceof IOException);
    }
}
