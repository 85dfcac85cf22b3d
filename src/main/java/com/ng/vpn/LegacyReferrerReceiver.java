/*
 * Takes the install broadcast, percent-decodes its referrer extra as UTF-8 and saves the text
 * through AppUtils.putPreference.
 */
package com.ng.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Handles an INSTALL_REFERRER broadcast the old way: the decoded "referrer" extra is stored in
 * "app.install.referer".
 */
public final class LegacyReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // An absent or empty extra returns early, so a stored referrer is never replaced with
        // nothing.
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        try {
            // For example, "utm_source%3Dx" is stored as "utm_source=x".
            AppUtils.putPreference("app.install.referer", URLDecoder.decode(referrer, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
