package com.ng.vpn;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * One HTTP(S) request, made when called (off the main thread, through {@link ObservableChain}).
 * Gives the response code; a failure to connect or read throws.
 */
public class HttpRequest implements Callable<Integer> {

    public static final int TIMEOUT_MS = 15000;

    public final String method;
    public final String url;
    public final String body;

    /**
     * @param method the HTTP method, GET when null
     * @param body   the request body, none when null
     */
    public HttpRequest(String method, String url, String body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    @Override
    public Integer call() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method == null ? "GET" : method);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                while (in.read(buffer) != -1) {
                    // read the whole response so the request is complete
                }
                in.close();
            }
            return code;
        } finally {
            connection.disconnect();
        }
    }
}
