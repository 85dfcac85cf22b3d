package com.proxy.app.ui.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;
import com.ng.vpn.NativeAd;
import com.proxy.app.receivers.InstallReferrerReceiver;
import com.proxy.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The no-ad paths and the install referrer broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndReferrerTest {

    @Test
    public void popUpWithoutAdOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        PopNativeAdActivity.start(app, "AD_FULL_CONNECT");
        Intent pop = shadowOf(app).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(PopNativeAdActivity.class, pop).create().get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A turn of the screen rebuilds the pop-up with the ad's own view in its container. */
    @Test
    public void popUpShowsAdViewAfterTurn() {
        PopNativeAdActivity pop = Robolectric.buildActivity(PopNativeAdActivity.class).create().get();
        View adView = new View(pop);
        pop.nativeAd = new NativeAd() {
            public String placeId() { return "AD_FULL_CONNECT"; }
            public void prepare() { }
            public void show() { }
            public View createView(int layoutId, ViewGroup parent) { return adView; }
        };
        Configuration portrait = new Configuration();
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        pop.onConfigurationChanged(portrait);
        assertSame(pop.findViewById(R.id.ad_container), adView.getParent());
    }

    private static boolean intercepts(AdLinearLayout layout, int action) {
        return layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    /** With clicks off every finger-up is held back; only a tap without movement turns clicks on 200 ms later. */
    @Test
    public void adLayoutHoldsBackFingerUpWhileClicksOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLinearLayout layout = new AdLinearLayout(activity, null);
        activity.setContentView(layout);
        layout.setClicked(false);
        assertFalse(intercepts(layout, MotionEvent.ACTION_DOWN));
        assertFalse(intercepts(layout, MotionEvent.ACTION_MOVE));
        assertTrue(intercepts(layout, MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(layout.clickable);

        intercepts(layout, MotionEvent.ACTION_DOWN);
        assertTrue(intercepts(layout, MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        intercepts(layout, MotionEvent.ACTION_DOWN);
        assertFalse(intercepts(layout, MotionEvent.ACTION_UP));
    }

    /** With no store installed the legacy path stores the decoded "referrer" extra. */
    @Test
    public void legacyReferrerBroadcastStored() {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dnews%26utm_medium%3Demail");
        new InstallReferrerReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        assertEquals("utm_source=news&utm_medium=email", AppUtils.getPreference("app.install.referer", ""));
    }
}
