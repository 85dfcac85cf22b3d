/*
 * Robolectric tests that drive the main screen directly. The first test backdates the stored
 * first-use time by two days and presses Back twice: the first press must start the rating screen
 * for a result and keep the screen open, and the second must finish it. The second test starts the
 * app through StartApp.launch and drains the activities that startup opened. It then opens the
 * drawer, finds the FAQ entry by its text, clicks it, and checks that FaqActivity starts and the
 * drawer closes.
 */
package com.proxy.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;
import com.ng.vpn.StartApp;
import com.proxy.app.ui.RateAppActivity;
import com.proxy.app.ui.faqs.FaqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A key-down event, so it matches what onKeyDown expects. One instance is reused for both
     * presses.
     */
    private final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void backOpensTheRatePromptWhenDueElseFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Written after setup(), so this two-days-old timestamp is the value the Back handler
        // reads.
        AppUtils.putPreference("app.first.used.time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RateAppActivity.class.getName(), prompt.intent.getComponent().getClassName());
        // The rating screen must be started with request code 272.
        assertEquals(272, prompt.requestCode);
        assertFalse(activity.isFinishing());

        // The prompt restarted the two-day count, so the next Back closes the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherReachesMainScreenWhoseDrawerItemOpensItsScreen() {
        MainActivity activity = (MainActivity) StartApp.launch();
        // Each call pops one started intent. Draining them here means the later
        // getNextStartedActivity returns only what the drawer click started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        activity.drawer.openDrawer(Gravity.START);
        // If no TextView carries the FAQ label, findText returns null and this call fails the test
        // with a NullPointerException.
        findText(activity.navView, activity.getString(R.string.settings_faq)).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), next.getComponent().getClassName());
        // Clicking the item must also close the drawer.
        assertFalse(activity.drawer.isDrawerOpen(activity.navView));
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string, or null. contentEquals compares any CharSequence, so styled text still
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the condition skips the loop for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
