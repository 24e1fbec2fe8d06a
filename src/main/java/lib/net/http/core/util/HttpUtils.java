package lib.net.http.core.util;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small blocking HTTP helper on OkHttp. A path starting with '/' is on the app server; anything
 * else is a full URL of an outside service.
 * <p>
 * Two system properties point the calls elsewhere: "carlauncher.api.base" replaces the app
 * server's base, and "carlauncher.web.base" sends every outside URL to one host, the original
 * host becoming the first path segment (https://a.example/x?q=1 becomes {base}a.example/x?q=1).
 * Without them the URLs stay as written.
 */
public class HttpUtils {

    private static final String API_BASE = "https://api.carhome.example/";

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The URL a call really goes to, after the two settings above.
     */
    public static String url(String url) {
        if (url.startsWith("/")) {
            return System.getProperty("carlauncher.api.base", API_BASE).replaceAll("/+$", "") + url;
        }
        String base = System.getProperty("carlauncher.web.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        return base + (start < 0 ? url : url.substring(start + 3));
    }

    /**
     * The response, whose body the caller reads and closes, or null when the call failed.
     */
    public static Response get(String url) {
        try {
            return client.newCall(new Request.Builder().url(url(url)).build()).execute();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
