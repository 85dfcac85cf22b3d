package com.ng.vpn;

import com.proxy.app.ui.ads.AdLinearLayout;

/**
 * Turns clicks back on for an ad container after a tap was held back.
 */
public final class ResetRunnable implements Runnable {

    public final AdLinearLayout layout;

    public ResetRunnable(AdLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setClicked(true);
    }
}
