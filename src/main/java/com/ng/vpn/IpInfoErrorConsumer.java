package com.ng.vpn;

import android.util.Log;

import com.proxy.app.ui.locale.LocalActivity;

/**
 * Reports a failed IP-location request of LocalActivity; the texts stay as they are and the
 * loading timer still hides the indicator.
 */
public final class IpInfoErrorConsumer implements Consumer<Throwable> {

    public final LocalActivity activity;

    public IpInfoErrorConsumer(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        Log.w("IpInfo", "IP location request failed on " + activity.getLocalClassName(), error);
    }
}
