package com.ng.vpn;

import android.app.Activity;
import android.view.View;

/**
 * Closes the ad pop-up when its close button is tapped.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
