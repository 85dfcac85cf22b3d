package com.ng.vpn;

import android.app.Activity;
import android.app.Fragment;
import android.widget.Toast;

/**
 * What the screens do by default with their view calls: a message is shown as a toast, a state
 * goes to the view's onVpnStateChanged, ad events and states go on to the event bus.
 */
public final class ListenerDispatcher {

    private ListenerDispatcher() {
    }

    public static void showMessage(Fragment fragment, String dialogId, String message) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(Fragment fragment, int messageRes) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
        }
    }

    public static void dispatchState(VpnView view, int state) {
        view.onVpnStateChanged();
    }

    /** Posts the message on the topic named by the event. */
    public static void onAdEvent(VpnView view, String event, String message) {
        EventBus.instance.post(event, message);
    }

    public static void onAdState(VpnView view, int adState) {
        EventBus.instance.post("ad_state", adState);
    }
}
