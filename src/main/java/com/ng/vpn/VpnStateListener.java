package com.ng.vpn;

import com.proxy.app.ui.main.IPInfoFragment;

/**
 * Fetches the IP location again when the VPN state changes ("vpn_state" events), since the
 * address the internet sees changes with it.
 */
public final class VpnStateListener implements Consumer<Object> {

    public final IPInfoFragment fragment;

    public VpnStateListener(IPInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object state) {
        fragment.loadIpInfo(fragment);
    }
}
