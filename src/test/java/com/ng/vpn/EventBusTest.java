/*
 * Checks EventBus delivery: a post from a background thread is queued on the main looper, reaches
 * only the subscribers of its own topic and runs on the main thread, and unsubscribing drops a
 * post that is already queued. The received and loopers lists record every delivered value
 * together with the looper it ran on.
 */
package com.ng.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private final List<Object> received = new ArrayList<>();
    private final List<Looper> loopers = new ArrayList<>();

    private Subscription subscribe(String topic) {
        // Each callback stores the value and Looper.myLooper(), so the test can tell which thread
        // delivered it.
        return EventBus.instance.subscribe(topic, value -> {
            received.add(value);
            loopers.add(Looper.myLooper());
        });
    }

    private void postFromBackground(final String topic, final Object value) throws InterruptedException {
        Thread thread = new Thread(() -> EventBus.instance.post(topic, value));
        thread.start();
        // join ensures post has returned before the test checks that nothing has been delivered
        // yet.
        thread.join();
    }

    @Test
    public void postFromBackgroundReachesOnlyTheTopicsListenersOnTheMainThread() throws Exception {
        Subscription subscription = subscribe("vpn_state");
        Subscription other = subscribe("ip_info");

        postFromBackground("vpn_state", 1);
        // Zero here shows that delivery waits for the main looper and does not run on the posting
        // thread.
        assertEquals(0, received.size());
        shadowOf(getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(1, received.get(0));
        assertSame(getMainLooper(), loopers.get(0));
        EventBus.instance.unsubscribe(subscription);
        EventBus.instance.unsubscribe(other);
    }

    @Test
    public void unsubscribeStopsDeliveryEvenOfAQueuedPost() throws Exception {
        Subscription subscription = subscribe("server_refresh");
        postFromBackground("server_refresh", 0);

        // The post is queued but not run yet, and unsubscribing now must cancel it; the later post
        // made on the main thread finds no listener either.
        EventBus.instance.unsubscribe(subscription);
        shadowOf(getMainLooper()).idle();
        EventBus.instance.post("server_refresh", 1);

        assertEquals(0, received.size());
    }
}
