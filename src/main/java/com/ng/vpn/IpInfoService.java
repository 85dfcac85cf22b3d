package com.ng.vpn;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Asks the IP-location service where the device's current IP address is. The service's URL is
 * the "ip.info.url" setting (a system property), shipped as {@link #DEFAULT_URL}.
 */
public final class IpInfoService {

    public static final String URL_SETTING = "ip.info.url";
    public static final String DEFAULT_URL = "https://ipinfo.io/json";

    private IpInfoService() {
    }

    /**
     * One request for the current IP's location, made on the io scheduler when subscribed.
     */
    public static ObservableChain<IpLocation> fetchIpInfo() {
        return new ObservableChain<>(new Callable<IpLocation>() {
            @Override
            public IpLocation call() throws Exception {
                return IpLocation.fromJson(new JSONObject(get(System.getProperty(URL_SETTING, DEFAULT_URL))));
            }
        }).subscribeOn(SchedulerProvider.io());
    }

    /** The body of a GET of url; any answer but 200 throws. */
    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
