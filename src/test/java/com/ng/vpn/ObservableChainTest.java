/*
 * Checks ObservableChain with work subscribed on the io scheduler and observed on the main thread:
 * the work runs off the main thread, its result or error reaches the matching consumer on the main
 * looper, completion is counted for the successful run, and unsubscribing while the work still
 * runs drops the delivery it posts afterwards. The fields record what was delivered and on which
 * looper. The test thread idles the main looper itself, since queued main-thread work runs here
 * only then.
 */
package com.ng.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ObservableChainTest {

    private final List<String> delivered = new ArrayList<>();
    private final List<Looper> deliveryLoopers = new ArrayList<>();
    /**
     * volatile because the io thread writes it and the test thread reads it.
     */
    private volatile Thread workThread;
    private int completions;

    private Subscription run(Callable<?> work) {
        // The fourth consumer is the empty one from EmptyCallbacks.
        return new ObservableChain<>(work)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(value -> deliver("result " + value), error -> deliver("error " + error.getMessage()),
                        () -> completions++, EmptyCallbacks.EMPTY_CONSUMER);
    }

    private void deliver(String what) {
        delivered.add(what);
        deliveryLoopers.add(Looper.myLooper());
    }

    /** Runs the main looper until that many deliveries came or 20 s passed. */
    private void awaitDeliveries(int count) throws InterruptedException {
        // A 20 s deadline, polled every 5 ms, with the main looper idled on each pass so that
        // posted deliveries run.
        long end = System.currentTimeMillis() + 20000;
        while (delivered.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void workRunsOnIoAndItsResultOrErrorReachesItsConsumerOnTheMainThread() throws Exception {
        run(() -> {
            workThread = Thread.currentThread();
            return "done";
        });
        awaitDeliveries(1);
        // This run throws; its message reaches the error consumer and no completion is counted,
        // which is why completions stays 1.
        run(() -> {
            throw new IOException("no route");
        });
        awaitDeliveries(2);

        assertEquals("[result done, error no route]", delivered.toString());
        assertEquals(1, completions);
        assertEquals(Arrays.asList(getMainLooper(), getMainLooper()), deliveryLoopers);
        // A work thread other than the main looper's thread shows that the work ran elsewhere.
        assertNotSame(getMainLooper().getThread(), workThread);
    }

    /** Unsubscribing while the work runs drops the delivery that the work then posts. */
    @Test
    public void unsubscribingStopsDelivery() throws Exception {
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        Subscription subscription = run(() -> {
            running.countDown();
            release.await();
            return "late";
        });
        // The latch shows that the work has started and is blocked on release, so the unsubscribe
        // below happens while it runs.
        assertTrue(running.await(20, TimeUnit.SECONDS));
        // The chain's Subscription is cancelled through EventBus.instance, the same call the bus
        // subscriptions use.
        EventBus.instance.unsubscribe(subscription);
        shadowOf(getMainLooper()).idle();
        release.countDown();
        // Waits up to 4000 × 5 ms = 20 s for the io thread to post its delivery, which shows as
        // the main looper no longer being idle.
        for (int i = 0; i < 4000 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
        // The delivery was posted, so idle() runs it, and the empty list shows that the cancelled
        // subscriber dropped it.
        assertFalse("delivery posted", shadowOf(getMainLooper()).isIdle());
        shadowOf(getMainLooper()).idle();

        assertTrue(delivered.isEmpty());
    }
}
