package com.ng.vpn;

import com.proxy.app.ui.main.ConnectionModeFragment;

/**
 * Follows the "vpn_state" events: the modes can be tapped while idle (0) or connected (1), and are
 * disabled while connecting (2) or disconnecting (3).
 */
public class ModeStateListener implements Consumer<Integer> {

    public final ConnectionModeFragment fragment;

    public ModeStateListener(ConnectionModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Integer state) {
        if (fragment.connectionModeView != null) {
            fragment.connectionModeView.setAllEnable(state == 0 || state == 1);
        }
    }
}
