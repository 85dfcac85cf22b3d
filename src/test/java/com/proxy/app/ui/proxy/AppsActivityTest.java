package com.proxy.app.ui.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ng.vpn.AppItem;
import com.ng.vpn.AppStatus;
import com.ng.vpn.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

    private static final String ALPHA = "org.example.alpha";
    private static final String BETA = "org.example.beta";

    @Before
    public void install() {
        for (String name : new String[] {ALPHA, BETA}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void chosenAppIsStoredOnBack() throws Exception {
        AppsActivity activity = open();
        activity.checkAllApp.performClick();
        row(activity, BETA).performClick();
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(AppUtils.getPreference("app.allowed.apps.flag", true));
        assertEquals(Collections.singleton(BETA), AppStatus.getAllowedPackages());
    }

    @Test
    public void headerBoxChecksOrClearsEveryAppAndFollowsTheRows() throws Exception {
        AppsActivity activity = open();
        activity.checkAllApp.performClick();
        for (AppItem item : activity.appItems) {
            assertFalse(item.selected);
        }
        activity.checkAllApp.performClick();
        for (AppItem item : activity.appItems) {
            assertTrue(item.selected);
        }
        assertTrue(activity.allAppsAllowed);

        row(activity, ALPHA).performClick();
        assertFalse(item(activity, ALPHA).selected);
        assertFalse(activity.checkAllApp.isChecked());
        assertFalse(activity.allAppsAllowed);
    }

    @Test
    public void unchangedChoiceGivesNoResult() throws Exception {
        AppUtils.putPreference("app.allowed.apps.flag", false);
        AppUtils.putStringSet(AppUtils.appContext, "app_proxy_list", "app.allowed.pkgs", Collections.singleton(ALPHA));
        AppsActivity activity = open();
        assertTrue(item(activity, ALPHA).selected);
        assertFalse(item(activity, BETA).selected);

        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private static AppsActivity open() throws InterruptedException {
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
        for (int i = 0; i < 250 && activity.appItems.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static AppItem item(AppsActivity activity, String name) {
        for (AppItem item : activity.appItems) {
            if (item.applicationInfo.packageName.equals(name)) {
                return item;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static View row(AppsActivity activity, String name) {
        ViewGroup rows = (ViewGroup) activity.recyclerView.getChildAt(0);
        return rows.getChildAt(activity.appItems.indexOf(item(activity, name)));
    }
}
