package com.ng.vpn;

import java.util.List;

/**
 * The screen that shows the server list.
 */
public interface ServerView {

    /**
     * Servers arrived; mustRefresh is true when they were read afresh from the list's source.
     */
    void onServersLoaded(List<ServerInfo> items, boolean mustRefresh);
}
