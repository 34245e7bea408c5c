/*
 * A web view that, whenever its client is set, installs a touch listener tied to that client's
 * forwarder.
 */
package com.chartboost.sdk.impl;

import android.content.Context;
import android.webkit.WebViewClient;

public final class TouchWebView extends AdWebView2 {
    public TouchWebView(Context context) {
        super(context);
    }

    @Override
    public final void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
        // Only a ClickTrackingClient supplies a forwarder. Any other client, or null, yields null,
        // and the listener then only consumes moves. Each call replaces the previous listener.
        TouchForwarder touchForwarder = webViewClient instanceof ClickTrackingClient ? ((ClickTrackingClient) webViewClient).touchForwarder : null;
        setOnTouchListener(new TouchWebView$$ExternalSyntheticLambda0(touchForwarder, 0));
    }
}
