package com.talrorex.iraq;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen: shows the app's web page in a WebView
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Package-private so the tests can compare the loaded address with it; changing it changes
     * what they expect.
     */
    static final String START_URL = "https://talrorex.com/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WebView webView = findViewById(R.id.webView);
        // mainScreenLoadsStartAddressWithJavaScript fails if this is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps links inside the app instead of handing them to a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(START_URL);
    }
}
