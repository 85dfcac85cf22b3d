/*
 * Starts NotifyService whenever this receiver gets a broadcast, passing an explicit service intent
 * built on the application context to ColorResolver.startService; the intent's action is never
 * checked.
 */
package com.proxy.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ng.vpn.ColorResolver;
import com.proxy.app.services.NotifyService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any Throwable from the start is printed and swallowed, so a failed start never escapes
        // onReceive.
        try {
            ColorResolver.startService(context.getApplicationContext(),
                    new Intent(context.getApplicationContext(), NotifyService.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
