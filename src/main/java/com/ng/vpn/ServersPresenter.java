package com.ng.vpn;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the server list for its {@link ServerView} off the main thread.
 */
public class ServersPresenter extends BasePresenter<ServerView> {

    /**
     * Gives the view the servers: with cached, the list already read; else the list read again from
     * its source, waiting at most timeoutSeconds (an empty list when that fails).
     */
    public void loadServers(final int timeoutSeconds, final boolean cached) {
        new ObservableChain<List<ServerInfo>>(() -> {
            try {
                return cached ? ServerManager.instance.getServers() : ServerManager.instance.load(timeoutSeconds);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(servers -> {
                    if (view != null) {
                        view.onServersLoaded(servers, !cached);
                    }
                }, Throwable::printStackTrace, EmptyCallbacks.EMPTY_ACTION, EmptyCallbacks.EMPTY_CONSUMER);
    }
}
