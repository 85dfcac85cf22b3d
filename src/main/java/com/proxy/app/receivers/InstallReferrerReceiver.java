/*
 * Records where an install came from. onReceive first reads the version code of the
 * com.android.vending package, then picks one of two paths. Below a fixed version it reads the
 * "referrer" extra from the broadcast and passes the broadcast on to LegacyReferrerReceiver.
 * Otherwise it opens an InstallReferrerClientImpl connection. When setup reports OK, the listener
 * builds a referrer string, stores it under "app.install.referer", and then passes the broadcast
 * on to LegacyReferrerReceiver as well. The context, intent and client are kept in fields because
 * the listener callbacks arrive after onReceive has returned.
 */
package com.proxy.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ng.vpn.InstallReferrerClientImpl;
import com.ng.vpn.InstallReferrerStateListener;
import com.ng.vpn.LegacyReferrerReceiver;
import com.ng.vpn.AppUtils;
import com.ng.vpn.ReferrerClient;
import com.ng.vpn.ReferrerDetails;

import java.net.URLDecoder;

public class InstallReferrerReceiver extends BroadcastReceiver {

    public static final int DEFAULT_CODE = 0;

    public Context context;
    public Intent intent;
    public ReferrerClient referrerClient;
    public String logTag = "VPN_REF";

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the package lookup throws, for example because the package is absent, version becomes
        // -1 and the legacy path below is taken.
        int version;
        try {
            final PackageManager pm = context.getPackageManager();
            version = pm.getPackageInfo("com.android.vending", 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            version = -1;
        }
        this.context = context;
        this.intent = intent;
        // Publishes the application context in the shared static AppUtils.appContext, which other
        // code here, such as AboutActivity, reads later.
        AppUtils.appContext = context.getApplicationContext();
        if (version < 80837300) {
            try {
                String referrer = intent.getStringExtra("referrer");
                Log.w(logTag, "refer: " + referrer);
                if (!TextUtils.isEmpty(referrer)) {
                    URLDecoder.decode(referrer, "utf-8");
                    onReferrerHandled();
                }
                // The broadcast is forwarded even when the referrer extra is empty or null.
                new LegacyReferrerReceiver().onReceive(this.context, this.intent);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            startReferrerConnection();
        }
    }

    public InstallReferrerStateListener installListener = new InstallReferrerStateListener() {

        @Override
        public void onInstallReferrerServiceDisconnected() {
            // A dropped connection is retried at once with a new client, with no limit on retries.
            startReferrerConnection();
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            switch (responseCode) {
                case ReferrerClient.OK:
                    Log.w(logTag, "resp: ok");
                    onReferrerSuccess();
                    try {
                        new LegacyReferrerReceiver().onReceive(context, intent);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    break;
                case 2:
                    Log.w(logTag, "resp: not supported");
                    break;
                case ReferrerClient.SERVICE_UNAVAILABLE:
                    Log.w(logTag, "resp: unavailable");
                    break;
            }
        }
    };

    private void onReferrerSuccess() {
        try {
            ReferrerDetails details = referrerClient.getReferrerDetails();
            String referrerUrl = details.extras.getString("install_referrer");
            long refClickTime = details.extras.getLong("referrer_click_timestamp_seconds");
            // Appends the timestamps as query parameters, so "utm_source=x" with a click time of
            // 100 and an install time of 120 is stored as
            // "utm_source=x&clickSeconds=100&installSeconds=120".
            referrerUrl += "&clickSeconds=" + refClickTime;
            long appDownloadTime = details.extras.getLong("install_begin_timestamp_seconds");
            referrerUrl += "&installSeconds=" + appDownloadTime;
            Log.w(logTag, "msg: " + referrerUrl);
            AppUtils.putPreference("app.install.referer", referrerUrl);
            onReferrerHandled();
        } catch (Exception exception) {
            // On any failure, such as missing details or extras, only this flag is stored and the
            // referrer preference stays unchanged.
            AppUtils.putPreference("app.install.flag", Boolean.TRUE);
            exception.printStackTrace();
        }
    }

    public final void onReferrerHandled() {

    }

    public final void startReferrerConnection() {
        try {
            // With no context the exception is caught below and only printed, so no connection is
            // attempted.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Each call replaces referrerClient with a new client, so onReferrerSuccess reads
            // details from the latest connection.
            InstallReferrerClientImpl client = new InstallReferrerClientImpl(context);
            referrerClient = client;
            client.startConnection(installListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
