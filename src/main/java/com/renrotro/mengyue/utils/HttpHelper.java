/*
 * Makes JSON POST, GET and multipart image upload requests over HttpURLConnection. Each request
 * goes through open, which sets timeouts, then writes any body, then read, which checks the
 * status, decodes a UTF-8 body and disconnects. Any exception on the way, and any status other
 * than 200, becomes "timeout".
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 与服务器交互：返回响应正文，任何失败都返回 "timeout"，从不返回 null
 */
public class HttpHelper {

    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15000;
    /**
     * Written as "--" plus this value before the file part, and with a trailing "--" after it.
     */
    private static final String BOUNDARY = "----mengyue-upload";

    public static String postHttp(Context context, String url, String json) {
        try {
            HttpURLConnection conn = open(url);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            // UTF-8 bytes to match the charset in the header. A null json throws and ends as
            // "timeout".
            out.write(json.getBytes("UTF-8"));
            out.close();
            return read(conn);
        } catch (Exception e) {
            return "timeout";
        }
    }

    public static String getHttp(Context context, String url) {
        try {
            return read(open(url));
        } catch (Exception e) {
            return "timeout";
        }
    }

    /**
     * 以 multipart/form-data 上传图片文件，字段名 file
     */
    public static String postImage(Context context, String server, String path) {
        try {
            File file = new File(path);
            HttpURLConnection conn = open(server);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            // A single part named file. The filename comes from the path, and the content type is
            // always image/jpeg, whatever the file holds.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            // Copies until read returns 0 or -1. For a file with a non-empty buffer, that is end
            // of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The CRLF ends the file bytes before the closing boundary.
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            return read(conn);
        } catch (Exception e) {
            return "timeout";
        }
    }

    public static boolean isNeworkWorking(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws Exception {
        try {
            // Any other status, even another 2xx such as 201, returns "timeout" without reading
            // the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "timeout";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success, on a non-200 status and on exceptions.
            conn.disconnect();
        }
    }
}
