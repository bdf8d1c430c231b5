/*
 * Sends a JSON POST over a blocking HttpURLConnection and returns the body of any 2xx answer as a
 * string. Any other status becomes an IOException that carries the status and body. It blocks its
 * thread, so FeeWalletManager calls it from worker threads.
 */
package com.tormevan.wallenje.wallet;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

public class HttpUtils {
    private static final String TAG = "HttpUtils";

    public static String post(String urlString, String jsonBody) throws IOException {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setConnectTimeout(15000);
            // Each timeout is 15 seconds. The connect and read phases are timed separately, so the
            // total wait can be longer.
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);

            Log.d(TAG, "POST URL: " + urlString);
            Log.d(TAG, "Request Body: " + jsonBody);

            try (OutputStream os = conn.getOutputStream()) {
                os.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }

            int status = conn.getResponseCode();
            // HttpURLConnection throws from getInputStream on an error status, so error bodies
            // have to be read through getErrorStream.
            InputStream stream = (status >= 200 && status < 300)
                    ? conn.getInputStream()
                    : conn.getErrorStream();

            // An error answer may have no body, and then there is no stream to read
            String response = "";
            if (stream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                // Reading line by line and joining with "\n" normalizes line endings and drops a
                // trailing newline.
                response = reader.lines().collect(Collectors.joining("\n"));
            }

            Log.d(TAG, "Response Code: " + status);
            Log.d(TAG, "Response Body: " + response);

            if (status >= 200 && status < 300) {
                return response;
            } else {
                throw new IOException("HTTP " + status + ": " + response);
            }
        } finally {
            // Runs on both success and failure, releasing the connection.
            if (conn != null) conn.disconnect();
        }
    }
}
