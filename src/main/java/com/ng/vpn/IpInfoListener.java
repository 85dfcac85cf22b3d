package com.ng.vpn;

import com.proxy.app.ui.main.IPInfoFragment;

/**
 * Fetches the IP location again when an event it listens to is posted: "ip_info", and "vpn_state"
 * since the address the internet sees changes with the VPN.
 */
public final class IpInfoListener implements Consumer<Object> {

    public final IPInfoFragment fragment;

    public IpInfoListener(IPInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) {
        fragment.loadIpInfo(fragment);
    }
}
