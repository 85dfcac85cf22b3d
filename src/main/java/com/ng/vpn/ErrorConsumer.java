package com.ng.vpn;

import com.proxy.app.ui.proxy.AppsActivity;

/**
 * Logs a failed app list load and hides the screen's loading view.
 */
public class ErrorConsumer implements Consumer<Throwable> {

    public final AppsActivity activity;

    public ErrorConsumer(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        activity.hideLoading();
    }
}
