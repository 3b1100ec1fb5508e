package api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one HTTP request to the more-apps server on the calling thread, which must not be the
 * main thread, and reports the answer to the callback.
 */
public class ApiClient {

    public interface ApiCallback {
        void onSuccess(int responseCode, String body);

        void onFailure(int responseCode, String error);
    }

    /**
     * Requests ApiConfig.serverUrl + path with a GET (the callers pass no params and post false).
     * A 2xx answer goes to onSuccess; any other answer, or -1 with the error when no answer came,
     * goes to onFailure.
     */
    public static void request(String params, String path, boolean post, ApiCallback callback) {
        // Declared outside the try so the finally block can disconnect it even when opening or
        // reading fails.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiConfig.serverUrl + path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // This sends the request and waits for the status, so both 15000 ms timeouts apply
            // here.
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                callback.onSuccess(code, read(connection.getInputStream()));
            } else {
                callback.onFailure(code, connection.getResponseMessage());
            }
        } catch (IOException e) {
            // -1 stands for "no HTTP status", such as a timeout or a refused connection.
            callback.onFailure(-1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to the end of the stream, closes it and decodes the bytes as UTF-8.
     */
    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
