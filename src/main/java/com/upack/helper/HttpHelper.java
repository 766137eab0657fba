/*
 * Sends the RequestConfig's request over HttpURLConnection and blocks until the whole answer has
 * been read, then returns its status and UTF-8 body as an HttpResponse. Any IOException, including
 * a connect or read timeout, reaches the caller after the connection is closed. createToken is a
 * separate static helper that execute does not use.
 */
package com.upack.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.HttpResponse;
import unnamed.RequestConfig;

/**
 * Runs one RequestConfig over HttpURLConnection: a POST sends its form url-encoded.
 */
public class HttpHelper {
    private final RequestConfig request;

    public HttpHelper(RequestConfig request) {
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setRequestMethod(request.method.toUpperCase());
            conn.setConnectTimeout(request.connectTimeout);
            conn.setReadTimeout(request.readTimeout);
            // Only a POST with a non-null body writes content, and that content is FormBody's
            // url-encoded text.
            if (request.method.equalsIgnoreCase("POST") && request.body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(request.body.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // From status 400 up the error stream is read instead. It may be null, which leaves
            // the body empty, so a 404 returns its code rather than throwing here.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            return new HttpResponse(code, body.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The request token for a text such as the request time: its MD5, in lower-case hex.
     */
    public static String createToken(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each digest byte becomes two hex digits, so 0x0f gives "0f" and the 16-byte MD5
            // gives 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // MD5 and UTF-8 are required on every Java platform, so this exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
