package com.proxy.app.ui;

import static org.junit.Assert.assertEquals;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** About shows the installed version and the device info. */
    @Test
    public void showsVersionAndDevice() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(activity.getString(R.string.app_about_info, version, AppUtils.getDeviceInfo()),
                activity.aboutVer.getText().toString());
    }
}
