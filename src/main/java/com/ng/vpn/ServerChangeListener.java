package com.ng.vpn;

import com.proxy.app.ui.main.ConnectionFragment;

/**
 * Shows the flag of the server posted on "default_server" on the main screen.
 */
public class ServerChangeListener implements Consumer<ServerInfo> {

    public final ConnectionFragment fragment;

    public ServerChangeListener(ConnectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ServerInfo server) {
        if (fragment.ivCountryFlag != null) {
            fragment.loadServerFlag(server);
        }
    }
}
