package com.proxy.app.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng.vpn.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The switches show the stored values, and their states are stored on leaving. */
    @Test
    public void switchesReadAndWrittenBack() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        AppUtils.putPreference("app.start.con.vpn", true);
        AppUtils.putPreference("app.notification.flag", false);
        SettingsActivity activity = controller.setup().get();
        assertTrue(activity.connectVpnStartsBtn.isChecked());
        assertFalse(activity.switchNotification.isChecked());

        activity.connectVpnStartsBtn.setChecked(false);
        activity.switchNotification.setChecked(true);
        controller.pause().stop().destroy();
        assertFalse(AppUtils.getPreference("app.start.con.vpn", true));
        assertTrue(AppUtils.getPreference("app.notification.flag", false));
    }
}
