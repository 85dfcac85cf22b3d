package com.ng.vpn;

import android.view.View;

import com.jet.labs.vpn.R;
import com.proxy.app.ui.main.CheckConnectionFragment;

/**
 * Shows how long the connection check's request took, from the tap to the answer, and brings the
 * check button back.
 */
public final class ConnectionCheckSuccess implements Consumer<Integer> {

    public final CheckConnectionFragment fragment;
    public final long startTime;

    public ConnectionCheckSuccess(CheckConnectionFragment fragment, long startTime) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public void accept(Integer responseCode) {
        if (fragment.getActivity() == null || fragment.tvCheckTitle == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        fragment.tvCheckTitle.setText(fragment.getString(R.string.check_connection_time, elapsed));
        fragment.progressBar.setVisibility(View.GONE);
        fragment.tvCheckBtn.setVisibility(View.VISIBLE);
    }
}
