package com.proxy.app.receivers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.ng.vpn.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    /** With no store installed the legacy path stores the decoded "referrer" extra. */
    @Test
    public void legacyBroadcastStoresDecodedReferrer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dnews%26utm_medium%3Demail");
        new InstallReferrerReceiver().onReceive(app, intent);
        assertEquals("utm_source=news&utm_medium=email", AppUtils.getPreference("app.install.referer", ""));
    }
}
