/*
 * Loads ApiConfig.privacyLink in a WebView with JavaScript on, pop-up windows allowed and a
 * WebViewErrorClient as its client. StartActivity.parseSplashJson replaces that static link when
 * the cached JSON holds a non-empty privacy_link, so this page shows the value held when onCreate
 * runs.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import app.ui.listeners.WebViewErrorClient;

import api.ApiConfig;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvavex.videocall.renvavex.R;

public class WebActivity extends AppCompatActivity{

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewErrorClient(WebActivity.this));
        webView.loadUrl(ApiConfig.privacyLink);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the activity's back dispatcher.
        getOnBackPressedDispatcher().onBackPressed();
    }
}
