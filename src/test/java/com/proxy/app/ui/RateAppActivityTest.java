package com.proxy.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng.vpn.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateAppActivityTest {

    /** The prompt is due two days after first use, then waits two more days; never once rated. */
    @Test
    public void promptDueEveryTwoDaysUntilRated() {
        long now = System.currentTimeMillis();
        AppUtils.putPreference("app.first.used.time", now - TimeUnit.HOURS.toMillis(47));
        assertFalse(RateAppActivity.shouldShowRatePrompt());

        AppUtils.putPreference("app.first.used.time", now - TimeUnit.HOURS.toMillis(49));
        assertTrue(RateAppActivity.shouldShowRatePrompt());
        assertFalse(RateAppActivity.shouldShowRatePrompt());

        AppUtils.putPreference("app.first.used.time", now - TimeUnit.DAYS.toMillis(3));
        AppUtils.putPreference("app.rate", true);
        assertFalse(RateAppActivity.shouldShowRatePrompt());
    }
}
