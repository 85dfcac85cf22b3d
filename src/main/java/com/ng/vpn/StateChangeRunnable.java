package com.ng.vpn;

/**
 * Hands a state of the controller to the bound presenter when it is to be told; a connection that
 * has ended (0) also turns the notification to stopped.
 */
public final class StateChangeRunnable implements Runnable {

    public final VpnController controller;
    public final boolean notify;
    public final int state;

    public StateChangeRunnable(VpnController controller, boolean notify, int state) {
        this.controller = controller;
        this.notify = notify;
        this.state = state;
    }

    @Override
    public void run() {
        if (!notify) {
            return;
        }
        if (state == 0) {
            NotificationHelper.showStoppedNotification(AppUtils.appContext);
        }
        if (controller.callback != null) {
            controller.callback.onStateChanged(state);
        }
    }
}
