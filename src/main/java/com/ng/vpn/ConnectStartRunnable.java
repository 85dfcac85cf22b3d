package com.ng.vpn;

/**
 * Tells the bound presenter that a connection attempt has started (state 2, connecting).
 */
public final class ConnectStartRunnable implements Runnable {

    public final VpnController controller;

    public ConnectStartRunnable(VpnController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.callback != null) {
            controller.callback.onStateChanged(2);
        }
    }
}
