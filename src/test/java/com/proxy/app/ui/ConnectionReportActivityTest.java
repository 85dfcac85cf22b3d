/*
 * Checks that the report shows the current session when opened with state 1 and, once state 0 has
 * been sent, shows the stored session when opened with no state extra. The traffic shadow supplies
 * the byte totals that each step reads.
 */
package com.proxy.app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;

import com.ng.vpn.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class ConnectionReportActivityTest {

    @Test
    public void connectThenDisconnectStoresTheSessionThatTheStoredModeShows() {
        // The start lies 3,723,000 ms back, which is 3600 + 120 + 3 seconds, so the time reads 01h
        // 02m 03s.
        AppUtils.putPreference("app.vpn.start.time", SystemClock.elapsedRealtime() - 3_723_000L);
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(500);
        ConnectionReportActivity connect = open(1);
        assertEquals("\u21930 B", connect.tvDataDownload.getText().toString());
        assertEquals("01h 02m 03s ", connect.tvConnectTime.getText().toString());

        // Between connect and disconnect the totals grow by 4096 received and 1024 sent bytes,
        // shown later as 4.0 KB and 1.0 KB.
        ShadowTrafficStats.setTotalRxBytes(1000 + 4096);
        ShadowTrafficStats.setTotalTxBytes(500 + 1024);
        open(0);

        // Zeroing the live received total shows that the stored mode reads what disconnect saved.
        ShadowTrafficStats.setTotalRxBytes(0);
        ConnectionReportActivity stored = open(-1);
        assertEquals("\u21934.0 KB", stored.tvDataDownload.getText().toString());
        assertEquals("\u21911.0 KB", stored.tvDataUpload.getText().toString());
        assertEquals("01h 02m 03s ", stored.tvConnectTime.getText().toString());
    }

    /** The report for the state extra; -1 leaves the extra out. */
    private static ConnectionReportActivity open(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectionReportActivity.class);
        if (state >= 0) {
            intent.putExtra("state", state);
        }
        return Robolectric.buildActivity(ConnectionReportActivity.class, intent).setup().get();
    }
}
