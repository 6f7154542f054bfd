/*
 * Performs a blocking HTTP GET and returns the whole response body as one string, or null when any
 * exception is thrown along the way.
 */
package com.jalberia.autoupdate;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    public static String get(String url) {
        String response = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            // A malformed URL, a connection failure or an HTTP error status (getInputStream throws
            // for those) all land in the catch below and leave response null.
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setRequestMethod("GET");
            is = connection.getInputStream();
            // The reader decodes with the platform default charset.
            br = new BufferedReader(new InputStreamReader(is));
            StringBuilder result = new StringBuilder();
            String line;
            // readLine strips line terminators and nothing is appended between lines, so a body of
            // "a\nb" comes back as "ab".
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
            response = result.toString();
        } catch (Exception e) {
            Log.e(Constants.TAG, "http post error");
        } finally {
            // Close failures are ignored; the reader is closed first, then the raw stream, then
            // the connection is released.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;

    }
}
