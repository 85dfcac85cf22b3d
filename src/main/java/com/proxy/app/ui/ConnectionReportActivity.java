/*
 * Shows a connection report with the server's flag, country, address or place, the elapsed time,
 * and the bytes moved down and up. The "state" extra picks the mode. With 1 it records the traffic
 * counters as a baseline. With 0 it saves totals and the duration to preferences. With any other
 * value it shows the saved totals. While the VPN is connected, a one-thread executor schedules a
 * RefreshTimerTask every second. It is shut down when the user presses back or the activity stops.
 */
package com.proxy.app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blinkt.openvpn.core.OpenVPNService;
import com.jet.labs.vpn.R;
import com.ng.vpn.AppState;
import com.ng.vpn.AppStatus;
import com.ng.vpn.AppUtils;
import com.ng.vpn.BaseActivity;
import com.ng.vpn.FragmentManagerCompat;
import com.ng.vpn.FragmentTransactionBuilder;
import com.ng.vpn.PicassoRequest;
import com.ng.vpn.RefreshTimerTask;
import com.ng.vpn.ServerInfo;
import com.ng.vpn.ServerManager;
import com.proxy.app.ui.ads.SmallNativeAdFragment;
import com.squareup.picasso.Picasso;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ConnectionReportActivity extends BaseActivity {

    /**
     * Created only while connected, and set back to null on back press or stop, so null means
     * nothing is scheduled.
     */
    public ScheduledThreadPoolExecutor refreshExecutor;
    public ScheduledFuture<?> refreshTask;

    @BindView(R.id.iv_country_flag)
    public ImageView ivCountryFlag;
    @BindView(R.id.tv_country_name)
    public TextView tvCountryName;
    @BindView(R.id.tv_server_ip)
    public TextView tvServerIp;
    @BindView(R.id.tv_connect_time)
    public TextView tvConnectTime;
    @BindView(R.id.tv_data_download)
    public TextView tvDataDownload;
    @BindView(R.id.tv_data_upload)
    public TextView tvDataUpload;

    public int connectionState;
    /**
     * Kept static so the baseline recorded by a state-1 report is still there when a later state-0
     * report in the same process computes totals from it.
     */
    public static long startRxBytes;
    public static long startTxBytes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Splits the value into whole hours, minutes and seconds after removing whole days; for
     * example 3,723,000 ms gives "01h 02m 03s " with a trailing space.
     */
    public final void formatConnectTime(long timeMs) {
        long days = TimeUnit.MILLISECONDS.toDays(timeMs);
        if (days > 0) {
            timeMs -= TimeUnit.DAYS.toMillis(days);
        }
        long hours = TimeUnit.MILLISECONDS.toHours(timeMs);
        if (hours > 0) {
            timeMs -= TimeUnit.HOURS.toMillis(hours);
        }
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeMs);
        if (minutes > 0) {
            timeMs -= TimeUnit.MINUTES.toMillis(minutes);
        }
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeMs);
        String formatted = String.format("%02dh %02dm %02ds ", hours, minutes, seconds);
        tvConnectTime.setText(formatted);
    }

    /**
     * Shows bytes moved since the static baseline, and the time since the "app.vpn.start.time"
     * preference measured on the elapsedRealtime clock; an unset start time of 0 makes this the
     * time since boot.
     */
    public final void refreshStats() {
        try {
            long currentRx = AppUtils.getRxBytes() - startRxBytes;
            long currentTx = AppUtils.getTxBytes() - startTxBytes;
            updateTrafficText(currentRx, currentTx);
            long startTime = AppUtils.getPreference("app.vpn.start.time", 0L);
            long durationTime = SystemClock.elapsedRealtime() - startTime;
            formatConnectTime(durationTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void updateTrafficText(long rxBytes, long txBytes) {
        Resources res = getResources();
        String template = getString(R.string.speed_info);
        // Each count is made human-readable with non-SI units and then placed into the speed_info
        // template before the arrow prefix is added.
        String rxText = String.format(template, OpenVPNService.humanReadableByteCount(rxBytes, false, res));
        String txText = String.format(template, OpenVPNService.humanReadableByteCount(txBytes, false, res));
        tvDataDownload.setText("\u2193" + rxText);
        tvDataUpload.setText("\u2191" + txText);
    }

    /**
     * Stops the refresh executor before finishing, so no scheduled run is left behind.
     */
    @Override
    public void onBackPressed() {
        if (refreshExecutor != null) {
            refreshExecutor.shutdownNow();
        }
        refreshExecutor = null;
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Leaving the screen by any route ends it: the executor is stopped and the activity finishes
     * itself.
     */
    @Override
    public void onStop() {
        if (refreshExecutor != null) {
            refreshExecutor.shutdownNow();
        }
        refreshExecutor = null;
        finish();
        super.onStop();
    }

    @Override
    public void initViews() {
        // -1 is both the default and the value for a missing intent or extra, and it selects the
        // stored-totals branch below.
        connectionState = -1;
        Intent intent = getIntent();
        if (intent != null) {
            connectionState = intent.getIntExtra("state", -1);
        }
        AppState.instance.reportShown = false;
        AppState.instance.vpnActive = false;

        ServerInfo server = ServerManager.instance.getSelectedServer();
        if (server != null) {
            PicassoRequest requestCreator = Picasso.get()
                    .load(server.getFlagUrl());
            requestCreator.placeholder(R.drawable.ic_default_server);
            requestCreator.into(ivCountryFlag, null);
            String countryName = ServerManager.instance.getCountryName(server.country);
            tvCountryName.setText(countryName);
            // The "app.cfg.is.disp.ip" preference decides between showing the raw IP and a place
            // name; the city is used when it is not blank, else the country name.
            boolean display = AppUtils.getPreference("app.cfg.is.disp.ip", false);
            if (display) {
                tvServerIp.setText(server.ip);
            } else {
                if (AppUtils.isBlank(server.city)) {
                    tvServerIp.setText(server.countryName);
                } else {
                    tvServerIp.setText(server.city);
                }
            }
        }
        // A state of 1 only records the current counters as the baseline, so the first refresh
        // shows roughly zero bytes.
        if (connectionState == 1) {
            startRxBytes = AppUtils.getRxBytes();
            startTxBytes = AppUtils.getTxBytes();
        } else if (connectionState == 0) {
            long rxBytes = AppUtils.getRxBytes();
            long rxData = rxBytes - startRxBytes;
            long newTxBytes = AppUtils.getTxBytes();
            long txData = newTxBytes - startTxBytes;
            AppUtils.putPreference("app.total.tx", txData);
            AppUtils.putPreference("app.total.rx", rxData);
            long startTime = AppUtils.getPreference("app.vpn.start.time", 0L);
            long endTimeMs = SystemClock.elapsedRealtime();
            long connectDuration = endTimeMs - startTime;
            AppUtils.putPreference("app.vpn.last.time", connectDuration);
        } else {
            long down = AppUtils.getPreference("app.total.rx", 0L);
            long up = AppUtils.getPreference("app.total.tx", 0L);
            updateTrafficText(down, up);
            long connectDuration = AppStatus.getConnectDuration();
            formatConnectTime(connectDuration);
        }
        if (connectionState >= 0) {
            refreshStats();
        }
        // The periodic task starts 1 second after this call and repeats every second on the single
        // executor thread.
        if (AppState.instance.isConnected()) {
            refreshExecutor = new ScheduledThreadPoolExecutor(1);
            refreshTask = refreshExecutor.scheduleAtFixedRate(new RefreshTimerTask(this), 1, 1, TimeUnit.SECONDS);
        }

        FragmentManagerCompat manager = getSupportFragmentManager();
        FragmentTransactionBuilder transaction = new FragmentTransactionBuilder(manager);
        // The enter and exit animations slide content in and out sideways; the pop animations are
        // 0, which means none.
        transaction.enterAnim = R.anim.fab_slide_in_from_right_acc_dec;
        transaction.exitAnim = R.anim.fab_slide_out_to_left_acc_dec;
        transaction.popEnterAnim = 0;
        transaction.popExitAnim = 0;
        // Puts a small native ad fragment with the "AD_SMALL_OTHERS" placement into the
        // nativeAdLayout container.
        transaction.addFragment(R.id.nativeAdLayout, new SmallNativeAdFragment("AD_SMALL_OTHERS"));
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_report;
    }

    @Override
    public void setupWindow() {

    }

    @Override
    public int getTitleResId() {
        return R.string.connect_report_label;
    }

}
