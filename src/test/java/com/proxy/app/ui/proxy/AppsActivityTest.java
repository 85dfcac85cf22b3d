/*
 * Robolectric tests of the per-app choice screen, run against two packages installed fresh before
 * each test. Each test opens AppsActivity and waits until its list holds both items, since the
 * list is filled outside the test thread and reaches the UI through the main looper. It then taps
 * rows or the header box, presses Back, and checks the activity result together with what AppUtils
 * and AppStatus hold. A stored false "app.allowed.apps.flag" with the package set {a.alpha} makes
 * only a.alpha selected when the screen opens.
 */
package com.proxy.app.ui.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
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

    /**
     * Runs before every test. It registers both packages with the shadow package manager so the
     * activity's package query finds them.
     */
    @Before
    public void install() {
        for (String name : new String[] {"a.alpha", "b.beta"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // Each app's label is its own package name.
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void chosenAppIsStoredOnBack() throws Exception {
        AppsActivity activity = open();
        // Unchecking a row unchecks the header box; the header box then checks or clears every row.
        tap(activity, "a.alpha");
        assertFalse(activity.checkAllApp.isChecked() || activity.allAppsAllowed);
        activity.checkAllApp.performClick();
        // The first header click selects every row, a.alpha included, and sets allAppsAllowed.
        assertTrue(item(activity, "a.alpha").selected && activity.allAppsAllowed);
        activity.checkAllApp.performClick();
        for (AppItem item : activity.appItems) {
            assertFalse(item.selected);
        }
        tap(activity, "b.beta");
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default here is true, so the assertion only passes if false was actually stored.
        assertFalse(AppUtils.getPreference("app.allowed.apps.flag", true));
        // After Back, the allowed set holds b.beta alone, the only row left checked.
        assertEquals(Collections.singleton("b.beta"), AppStatus.getAllowedPackages());
    }

    @Test
    public void unchangedChoiceGivesNoResult() throws Exception {
        // Stores a choice of only a.alpha before the screen opens.
        AppUtils.putPreference("app.allowed.apps.flag", false);
        AppUtils.putStringSet(AppUtils.appContext, "app_proxy_list", "app.allowed.pkgs", Collections.singleton("a.alpha"));
        AppsActivity activity = open();
        assertTrue(item(activity, "a.alpha").selected);
        assertFalse(item(activity, "b.beta").selected);

        activity.onBackPressed();
        // Back with the same choice as stored yields RESULT_CANCELED rather than RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Back before the app list has loaded keeps the stored choice. */
    @Test
    public void backBeforeListLoadsKeepsStoredChoice() throws Exception {
        AppUtils.putPreference("app.allowed.apps.flag", false);
        AppUtils.putStringSet(AppUtils.appContext, "app_proxy_list", "app.allowed.pkgs", Collections.singleton("a.alpha"));
        // create() does not run the main looper, so the loaded list cannot arrive before Back.
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class).create().get();
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The stored set must be left exactly as written above.
        assertEquals(Collections.singleton("a.alpha"), AppStatus.getAllowedPackages());
        // The list still loads: it arrives here, not in the next test's looper.
        awaitList(activity);
    }

    /**
     * setup() runs create, start and resume; then this waits for the list.
     */
    private static AppsActivity open() throws InterruptedException {
        return awaitList(Robolectric.buildActivity(AppsActivity.class).setup().get());
    }

    private static AppsActivity awaitList(AppsActivity activity) throws InterruptedException {
        // Polls up to 1000 times, 20 ms apart (about 20 s), idling the main looper each pass so
        // posted work runs. It does not fail on timeout; a later item() lookup fails instead.
        for (int i = 0; i < 1000 && activity.appItems.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static AppItem item(AppsActivity activity, String name) {
        // Optional.get throws when no item has that package name.
        return activity.appItems.stream().filter(i -> i.applicationInfo.packageName.equals(name)).findFirst().get();
    }

    private static void tap(AppsActivity activity, String name) {
        // The RecyclerView's first child is the container of rows. The item's index in appItems is
        // used as its row index.
        ViewGroup rows = (ViewGroup) activity.recyclerView.getChildAt(0);
        rows.getChildAt(activity.appItems.indexOf(item(activity, name))).performClick();
    }
}
