package com.ng.vpn;

/**
 * Hands the IP-location answer to the view.
 */
public final class IpInfoSuccessHandler implements Consumer<IpLocation> {

    public final IpInfoView view;

    public IpInfoSuccessHandler(IpInfoView view) {
        this.view = view;
    }

    @Override
    public void accept(IpLocation ipLocation) {
        view.showLocation(ipLocation);
    }
}
