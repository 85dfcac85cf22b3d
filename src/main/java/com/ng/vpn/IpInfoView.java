package com.ng.vpn;

/**
 * A view that shows the location of the current IP and messages.
 */
public interface IpInfoView {

    /** Shows the location; null leaves what is shown. */
    void showLocation(IpLocation ipLocation);

    void showMessage(String dialogId, String message);

    void showMessage(int messageRes);
}
