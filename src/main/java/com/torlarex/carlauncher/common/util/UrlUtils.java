/*
 * Prepares URLs: it percent-encodes a whole string as UTF-8 form data, and on older Android
 * releases rewrites one fixed https prefix to plain http.
 */
package com.torlarex.carlauncher.common.util;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /**
     * 对URL进行编码
     *
     * @param url 要编码的URL
     * @return 编码后的URL
     */
    public static String urlEncode(String url) {
        String newUrl = "";
        // Null input or an encoding error yields an empty string. Because the whole string is
        // encoded, ':' and '/' are escaped and spaces become '+'.
        if (url == null) {
            return newUrl;
        }
        try {
            newUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return newUrl;
    }

    public static String forceHttpOnOldDevices(String url) {
        // Applies on API 26 (O) and below; other URLs and newer releases pass through unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            url = url.replace("https://file-cdn.example/", "http://file-cdn.example/");
        }
        return url;
    }

}
