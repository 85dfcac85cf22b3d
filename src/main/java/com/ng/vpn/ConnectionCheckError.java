/*
 * Error path of the connection check: it logs the failure. If the fragment still has its activity
 * and views, it then shows the failure text and swaps the progress bar back for the check button.
 */
package com.ng.vpn;

import android.util.Log;
import android.view.View;

import com.jet.labs.vpn.R;
import com.proxy.app.ui.main.CheckConnectionFragment;

/**
 * Shows that the connection check's request failed and brings the check button back.
 */
public final class ConnectionCheckError implements Consumer<Throwable> {

    public final CheckConnectionFragment fragment;

    public ConnectionCheckError(CheckConnectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        Log.w("ConnectionCheck", "check request failed", error);
        // A detached fragment or released views get only the log line; touching the views here
        // would otherwise dereference null.
        if (fragment.getActivity() == null || fragment.tvCheckTitle == null) {
            return;
        }
        fragment.tvCheckTitle.setText(R.string.check_connection_failed);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.tvCheckBtn.setVisibility(View.VISIBLE);
    }
}
