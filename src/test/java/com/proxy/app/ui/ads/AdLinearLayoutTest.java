package com.proxy.app.ui.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdLinearLayoutTest {

    private static boolean intercepts(AdLinearLayout layout, int action) {
        long now = SystemClock.uptimeMillis();
        return layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /**
     * With clicks off every finger-up is kept from the children; only a tap without movement turns
     * clicks back on, 200 ms later.
     */
    @Test
    public void fingerUpHeldBackWhileClicksOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLinearLayout layout = new AdLinearLayout(activity, null);
        activity.setContentView(layout);
        layout.setClicked(false);
        assertFalse(intercepts(layout, MotionEvent.ACTION_DOWN));
        assertFalse(intercepts(layout, MotionEvent.ACTION_MOVE));
        assertTrue(intercepts(layout, MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(layout.clickable);

        assertFalse(intercepts(layout, MotionEvent.ACTION_DOWN));
        assertTrue(intercepts(layout, MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(intercepts(layout, MotionEvent.ACTION_DOWN));
        assertFalse(intercepts(layout, MotionEvent.ACTION_UP));
    }
}
