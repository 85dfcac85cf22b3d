package com.ng.vpn;

import com.proxy.app.ui.servers.ServersFragment;

/**
 * The menu's refresh ("server_refresh"): shows the swipe spinner and reads the list again.
 */
public class ServerRefreshListener implements Consumer<Integer> {

    public final ServersFragment fragment;

    public ServerRefreshListener(ServersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Integer page) {
        if (fragment.swipeRefreshLayout != null && !fragment.swipeRefreshLayout.isRefreshing()) {
            fragment.swipeRefreshLayout.setRefreshing(true);
            ((ServersPresenter) fragment.presenter).loadServers(5, false);
        }
    }
}
