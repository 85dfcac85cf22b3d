package com.proxy.app.ui.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.proxy.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopNativeAdActivityTest {

    /** With no ad to show, the pop-up closes at once and opens the main screen. */
    @Test
    public void noAdOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        PopNativeAdActivity.start(app, "AD_FULL_CONNECT");
        Intent popIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PopNativeAdActivity.class.getName(), popIntent.getComponent().getClassName());

        Activity pop = Robolectric.buildActivity(PopNativeAdActivity.class, popIntent).create().get();
        assertTrue(pop.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
