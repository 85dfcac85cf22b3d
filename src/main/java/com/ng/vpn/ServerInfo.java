package com.ng.vpn;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One VPN server of the server list, read from its entry in the list file: id, address, place,
 * sort priority and the ports it serves for each protocol (0 TCP, 1 UDP).
 */
public class ServerInfo extends ServerItem {

    /**
     * Settings (system properties) for the flag and notification icon images: a URL with %s for the
     * lower-case country code.
     */
    public static final String FLAG_URL_SETTING = "app.flag.url";
    public static final String ICON_URL_SETTING = "app.icon.url";
    public static final String DEFAULT_FLAG_URL = "https://flagcdn.com/w80/%s.png";
    public static final String DEFAULT_ICON_URL = "https://flagcdn.com/w160/%s.png";

    public int id;
    public String ip;
    /** ISO country code, e.g. "US". */
    public String country;
    public String countryName;
    public String city;
    public String node;
    public final List<String> tcpPorts = new ArrayList<>();
    public final List<String> udpPorts = new ArrayList<>();

    public ServerInfo(JSONObject json) {
        id = json.optInt("id");
        ip = json.optString("ip");
        country = json.optString("country");
        countryName = json.optString("countryName");
        city = json.optString("city");
        node = json.optString("node");
        priority = json.optInt("priority");
        addPorts(json.optJSONArray("tcp"), tcpPorts);
        addPorts(json.optJSONArray("udp"), udpPorts);
    }

    private static void addPorts(JSONArray array, List<String> ports) {
        for (int i = 0; array != null && i < array.length(); i++) {
            ports.add(array.optString(i));
        }
    }

    /**
     * The port after current among this server's ports of the protocol (0 TCP, 1 UDP); the first
     * one for "" or a port not in the list, and "" once every port has been tried.
     */
    public String nextPort(String current, int protocol) {
        List<String> ports = protocol == 1 ? udpPorts : tcpPorts;
        int next = ports.indexOf(current) + 1;
        return next < ports.size() ? ports.get(next) : "";
    }

    /**
     * Every port of the protocol went unanswered: the port cached for this server and protocol by
     * an earlier connection ("app.server.port", "<udp>_<port>") is dropped, so the next attempt
     * starts at the first port instead of the cached one.
     */
    public void onPortsExhausted(int protocol) {
        String cached = AppUtils.getPreference("app.server.port", "");
        if (AppUtils.getPreference("app.server.id", 0) == id
                && cached.startsWith(protocol == 1 ? "true_" : "false_")) {
            AppUtils.putPreference("app.server.port", "");
        }
    }

    public String getFlagUrl() {
        return flagUrl(country);
    }

    public String getIconUrl() {
        return imageUrl(ICON_URL_SETTING, DEFAULT_ICON_URL, country);
    }

    /** The flag image URL for the ISO country code. */
    public static String flagUrl(String country) {
        return imageUrl(FLAG_URL_SETTING, DEFAULT_FLAG_URL, country);
    }

    private static String imageUrl(String setting, String defaultUrl, String country) {
        return String.format(System.getProperty(setting, defaultUrl), country.toLowerCase(Locale.ROOT));
    }
}
