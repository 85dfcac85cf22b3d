package com.ng.vpn;

import com.proxy.app.ui.main.IPInfoFragment;

/**
 * Fetches the IP location again when an "ip_info" event is posted.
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
