/*
 * Resets the activity's VPN state to 0 and shows a long toast with the app's network-error string.
 */
package com.ng.vpn;

import android.widget.Toast;

import com.jet.labs.vpn.R;
import com.proxy.app.ui.main.MainActivity;

public final class NetworkErrorRunnable implements Runnable {

    public final MainActivity activity;

    public NetworkErrorRunnable(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        // Both calls touch the UI, so this must run on a thread that is allowed to update views
        // and show toasts.
        activity.setVpnState(0);
        Toast.makeText(activity, R.string.app_vpn_netowrk_error, Toast.LENGTH_LONG).show();
    }
}
