/*
 * WebView client for WebActivity. It toasts each load error's description, keeps http and https
 * pages inside the WebView, and hands other schemes to the system.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.SplashExit.WebActivity;

public class WebViewErrorClient extends WebViewClient {
    public final WebActivity activity;

    public WebViewErrorClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The check is case-sensitive, so a URL starting "HTTPS:" is not matched and takes the
        // external-app path. Returning false lets the WebView load the page itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // Other schemes go to an outside app; if none can handle the scheme, the link does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        // Returning true tells the WebView not to load the URL, whether or not an app took it.
        return true;
    }
}
