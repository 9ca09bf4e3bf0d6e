/*
 * Hosts a payment page in a WebView with JavaScript enabled. A JsBridge exposed to the page as
 * "Android" passes page events to a ResultCallback in mode 5. handleResult returns RESULT_OK with
 * the launching intent's productId to the caller.
 */
package com.syveza.fax.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syveza.fax.R;

import app.listeners.JsBridge;
import app.util.AppUtils;
import billing.ResultCallback;

/**
 * The web checkout of a product. The page talks back through JsBridge; a confirmed purchase
 * returns RESULT_OK with the "productId" to the caller (request code 108).
 */
public class MobilePaymentWebView extends TrackableActivity {
    public WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_payment_web_view);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.payment_title, null, null);
        webView = findViewById(R.id.payment_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The interface is added before the page is opened, because an added JavaScript interface
        // is visible only to pages loaded after the call.
        webView.addJavascriptInterface(new JsBridge(this, new ResultCallback(this, 5), webView), "Android");
        JsBridge.openPaymentPage(this, webView);
    }

    /** The page confirmed the purchase: hand the product back and close. */
    public static void handleResult(MobilePaymentWebView activity, String result) {
        Intent data = new Intent();
        // The productId returned is the one this page was started with; the result string is not
        // read here.
        data.putExtra("productId", activity.getIntent().getStringExtra("productId"));
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }
}
