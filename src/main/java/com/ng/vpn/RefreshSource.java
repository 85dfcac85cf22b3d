package com.ng.vpn;

import com.jet.labs.vpn.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the server list is read from: the URL in the setting "app.server.list" (a system
 * property; file: and http: URLs), else the list shipped in res/raw/servers.json. The list is a
 * JSON array of server entries.
 */
public class RefreshSource {

    public static final String SETTING = "app.server.list";

    /** Holds the one source. */
    public static final class Holder {
        public static final RefreshSource value = new RefreshSource();
    }

    /**
     * Reads the servers, waiting at most timeoutSeconds to connect and to read when the source is
     * a URL.
     */
    public List<ServerInfo> read(int timeoutSeconds) throws IOException, JSONException {
        String url = System.getProperty(SETTING, "");
        InputStream in;
        if (url.isEmpty()) {
            in = AppUtils.appContext.getResources().openRawResource(R.raw.servers);
        } else {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            in = connection.getInputStream();
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        JSONArray array = new JSONArray(text.toString("UTF-8"));
        List<ServerInfo> servers = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            servers.add(new ServerInfo(array.getJSONObject(i)));
        }
        return servers;
    }
}
