/*
 * Fetches a URL with one blocking GET and returns the whole body as a string, buffered in memory,
 * or null once the failure has been logged with the URL.
 */
package com.callano.cydr.config;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApiRequest {
    private static final String TAG = "jswrapper";

    /**
     * Blocking HTTP GET: returns the response body, or null (logged) on failure. Run it off the
     * main thread.
     */
    public static String getRequest(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 10 seconds, so a silent server can hold the caller that long while
            // connecting and again on every read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // HttpURLConnection throws here for status codes of 400 and above, so error responses
            // also return null.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e(TAG, "request failed: " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
