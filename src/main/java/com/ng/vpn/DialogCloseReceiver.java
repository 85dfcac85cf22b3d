package com.ng.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives ACTION_CLOSE_SYSTEM_DIALOGS while the main screen lives (registered in its
 * registerReceivers) and logs why the system dialogs closed, e.g. "homekey" or "recentapps".
 */
public class DialogCloseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("DialogCloseReceiver", "system dialogs closed: " + intent.getStringExtra("reason"));
    }
}
