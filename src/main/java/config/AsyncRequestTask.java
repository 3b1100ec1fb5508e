/*
 * Runs one GET on AsyncTask's background thread: the first URL gets a package query parameter, the
 * body is read as UTF-8 and returned, and any I/O failure is logged and yields null.
 */
package config;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import api.ApiClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The one-time "gm" request: a GET of the given more_app_url, with this app's package, off the
 * main thread; the answer is not used.
 */
public class AsyncRequestTask extends AsyncTask<String, Void, String> {

    public final Context context;

    public AsyncRequestTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only urls[0] is used; appendQueryParameter encodes the package name and keeps any query
        // the URL already carries.
        String url = Uri.parse(urls[0]).buildUpon()
                .appendQueryParameter("package", context.getPackageName()).build().toString();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return ApiClient.read(connection.getInputStream());
        } catch (IOException e) {
            Log.w("AsyncRequestTask", "gm request failed", e);
            return null;
        } finally {
            // Runs on success and on failure alike, after ApiClient.read has closed the stream.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
