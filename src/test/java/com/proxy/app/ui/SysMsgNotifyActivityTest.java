package com.proxy.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SysMsgNotifyActivityTest {

    private static final String URL = "http://127.0.0.1/news";

    /** Opens the message of the type, shows its text, taps OK and returns the intent it started. */
    private static Intent tapOk(int type) {
        Intent intent = new Intent().putExtra("info", "Maintenance tonight").putExtra("url", URL).putExtra("type", type);
        SysMsgNotifyActivity activity = Robolectric.buildActivity(SysMsgNotifyActivity.class, intent).setup().get();
        assertEquals("Maintenance tonight", activity.infoTxt.getText().toString());
        activity.btnOk.performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void okActionFollowsType() {
        Intent viewer = tapOk(1);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(URL, viewer.getDataString());
        assertTrue((viewer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent link = tapOk(2);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(URL, link.getDataString());
        assertEquals(0, link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        assertNull(tapOk(0));
    }
}
