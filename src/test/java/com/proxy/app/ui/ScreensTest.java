/*
 * Drives secondary screens through Robolectric and checks what each reads, writes or starts:
 * settings switches against preferences, the FAQ list, the rate prompt, system messages by type,
 * About, the privacy page, the account title, the exit screen's timed close and the feedback
 * button. Each test builds its own activity, and the main looper is advanced by hand where a
 * screen posts delayed work.
 */
package com.proxy.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;
import com.proxy.app.ui.faqs.FaqActivity;
import com.proxy.app.ui.main.MainActivity;
import com.proxy.app.ui.settings.SettingsActivity;
import com.proxy.app.ui.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** Settings, FAQ, rate prompt, system message, About, privacy, account, exit and feedback screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsSwitchesReadAndWrittenBack() {
        // The stored values are the opposite of the later taps, so the first asserts show the
        // screen read them and the last show it wrote the new states back.
        AppUtils.putPreference("app.start.con.vpn", true);
        AppUtils.putPreference("app.notification.flag", false);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity a = controller.get();
        assertTrue(a.connectVpnStartsBtn.isChecked());
        assertFalse(a.switchNotification.isChecked());
        a.connectVpnStartsBtn.setChecked(false);
        a.switchNotification.setChecked(true);
        // Storage is checked only after pause, stop and destroy, so the test holds whichever of
        // these steps writes the switches.
        controller.pause().stop().destroy();
        assertFalse(AppUtils.getPreference("app.start.con.vpn", true));
        assertTrue(AppUtils.getPreference("app.notification.flag", false));
    }

    @Test
    public void faqQuestionExpandsToItsAnswer() {
        FaqActivity a = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // Idling lets the rows exist before the click; afterwards row 1 must hold the answer at
        // index 0 of faq_answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        a.faqListView.performItemClick(a.faqListView.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView answer = a.faqListView.getChildAt(1).findViewById(R.id.faq_textview);
        assertEquals(a.getResources().getStringArray(R.array.faq_answer)[0], answer.getText().toString());
    }

    /**
     * The prompt is not due before two days (MainActivityTest: due at two, then two days later);
     * rate opens the store for this package, returns 1 and ends the prompts.
     */
    @Test
    public void rateOpensStoreAndEndsThePrompts() {
        // 47 hours is one hour short of two days, so the prompt is not yet due.
        AppUtils.putPreference("app.first.used.time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(47));
        assertFalse(RateAppActivity.shouldShowRatePrompt());
        RateAppActivity a = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        a.rateBtn.performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        // Three days is past two days, yet the prompt stays off because rating ended the prompts.
        AppUtils.putPreference("app.first.used.time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        assertFalse(RateAppActivity.shouldShowRatePrompt());
    }

    /** Opens a message of the type, taps OK and returns what it started. */
    private static Intent tapOk(int type) {
        // Every type gets the same info and url, so only the type decides what OK starts.
        Intent intent = new Intent().putExtra("info", "Maintenance tonight").putExtra("url", "https://example.org/n")
                .putExtra("type", type);
        SysMsgNotifyActivity a = Robolectric.buildActivity(SysMsgNotifyActivity.class, intent).setup().get();
        assertEquals("Maintenance tonight", a.infoTxt.getText().toString());
        a.btnOk.performClick();
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void systemMessageOkActionFollowsType() {
        // Type 1 starts an intent for the url with the new-task bit set (masked, so other flags
        // may also be present), type 2 a view action for the url, and type 0 starts nothing.
        Intent viewer = tapOk(1);
        assertEquals("https://example.org/n", viewer.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, viewer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent link = tapOk(2);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/n", link.getDataString());
        assertNull(tapOk(0));
    }

    @Test
    public void aboutShowsVersionAndDevice() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        assertEquals(a.getString(R.string.app_about_info, version, AppUtils.getDeviceInfo()), a.aboutVer.getText().toString());
    }

    @Test
    public void privacyPolicyLoadsBehindTheLoadingDialog() {
        PrivatePolicyActivity a = Robolectric.buildActivity(PrivatePolicyActivity.class).setup().get();
        String url = a.getString(R.string.policy_url);
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(a.loadingDialog.isShowing());
        // Calling the client's onPageFinished by hand ends the load, which must hide the dialog.
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, url);
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void accountShowsItsTitle() {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals(a.getString(R.string.account_activity_title), a.getTitle().toString());
    }

    @Test
    public void exitSwallowsKeysAndClosesAfterSixSeconds() {
        ExitAppActivity a = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        // Back returns true, so the key is consumed and does not close the screen.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // 5.9 s is still short of the six-second close, and the next 0.2 s passes it, pinning the
        // delay within 0.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackButtonOpensTheEmailComposer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drain loop empties whatever the main screen started on its own, so the next activity
        // read is the one the feedback tap opens.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        main.getFragmentManager().findFragmentById(R.id.feedback_fragment).getView().performClick();
        Intent mail = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
    }
}
