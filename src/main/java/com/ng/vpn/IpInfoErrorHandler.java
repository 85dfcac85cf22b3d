package com.ng.vpn;

import android.util.Log;

/**
 * Reports a failed IP-location request; what the view shows stays as it is.
 */
public final class IpInfoErrorHandler implements Consumer<Throwable> {

    public final IpInfoView view;

    public IpInfoErrorHandler(IpInfoView view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable error) {
        Log.w("IpInfo", "IP location request failed; " + view.getClass().getSimpleName() + " keeps its text", error);
    }
}
