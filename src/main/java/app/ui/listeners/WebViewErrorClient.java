package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.SplashExit.WebActivity;

/**
 * Shows load errors as toasts and passes links that are not web links to other apps.
 */
public class WebViewErrorClient extends WebViewClient {
    public final WebActivity activity;

    public WebViewErrorClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        Toast.makeText(activity, str, 0).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str.startsWith("http:") || str.startsWith("https:")) {
            // Returning false lets the WebView load http and https pages itself.
            return false;
        }
        // Other schemes go to an outside app; if none can handle the scheme, the link does nothing.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
