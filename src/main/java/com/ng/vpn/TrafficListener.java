package com.ng.vpn;

import com.proxy.app.ui.main.TrafficsFragment;

/**
 * Gives each "vpn_state" event to the speeds fragment, which then listens to the device's traffic
 * only while the VPN is not connected.
 */
public final class TrafficListener implements Consumer<Object> {

    public final TrafficsFragment fragment;

    public TrafficListener(TrafficsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object state) {
        fragment.registerMonitor((Integer) state);
    }
}
