package com.ng.vpn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The server list and the server choice. The selected server is the one the user chose
 * ("app.selected.server.id"), else the first of the list by priority; the current server is the
 * one of the last connection ("app.server.id", stored by VpnController).
 */
public final class ServerManager {

    public static final ServerManager instance = new ServerManager();

    public static final String SELECTED_SERVER_KEY = "app.selected.server.id";

    private List<ServerInfo> servers;

    /**
     * The servers in list order, read from {@link RefreshSource} on first use (empty when it cannot
     * be read).
     */
    public synchronized List<ServerInfo> getServers() {
        if (servers == null) {
            try {
                load(5);
            } catch (Exception e) {
                e.printStackTrace();
                servers = new ArrayList<>();
            }
        }
        return new ArrayList<>(servers);
    }

    /**
     * Reads the list again from its source (blocking). When this gives the first server there is to
     * select, it is posted on "default_server".
     */
    public List<ServerInfo> load(int timeoutSeconds) throws Exception {
        List<ServerInfo> loaded = RefreshSource.Holder.value.read(timeoutSeconds);
        ServerInfo defaultServer;
        synchronized (this) {
            boolean hadServer = servers != null && !servers.isEmpty();
            servers = loaded;
            defaultServer = hadServer ? null : getSelectedServer();
        }
        if (defaultServer != null) {
            EventBus.instance.post("default_server", defaultServer);
        }
        return new ArrayList<>(loaded);
    }

    public synchronized ServerInfo getServerById(int id) {
        for (ServerInfo server : getServers()) {
            if (server.id == id) {
                return server;
            }
        }
        return null;
    }

    /**
     * The chosen server, else the list's first by priority; null only while there are no servers.
     */
    public synchronized ServerInfo getSelectedServer() {
        ServerInfo server = getServerById(AppUtils.getPreference(SELECTED_SERVER_KEY, 0));
        if (server == null) {
            List<ServerInfo> sorted = getServers();
            Collections.sort(sorted, PriorityComparator.INSTANCE);
            server = sorted.isEmpty() ? null : sorted.get(0);
        }
        return server;
    }

    public void setSelectedServer(ServerInfo server) {
        AppUtils.putPreference(SELECTED_SERVER_KEY, server.id);
    }

    /**
     * The server of the last connection, or null before the first.
     */
    public ServerInfo getCurrentServer() {
        return getServerById(AppUtils.getPreference("app.server.id", 0));
    }

    /**
     * The name of the country with the ISO code: the list's name for it, else the system's; "" for
     * an unknown code.
     */
    public String getCountryName(String code) {
        if (code == null) {
            return "";
        }
        for (ServerInfo server : getServers()) {
            if (code.equalsIgnoreCase(server.country) && !AppUtils.isBlank(server.countryName)) {
                return server.countryName;
            }
        }
        String upper = code.toUpperCase(Locale.ROOT);
        if (Arrays.asList(Locale.getISOCountries()).contains(upper)) {
            return new Locale("", upper).getDisplayCountry();
        }
        return "";
    }
}
