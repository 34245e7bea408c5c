/*
 * Builds an HtmlBridgeView that makes AdWebView2 instances through its factory. On construction it
 * adds the inherited webViewContainer, then calls the callback's onAttached and onReady in that
 * order.
 */
package com.chartboost.sdk.impl

import android.content.Context

class AdWebView(
    context: Context?,
    html: String,
    webViewCallback: WebViewCallback,
    webViewBaseUrl: String?,
    nativeBridgeCommand: NativeBridgeCommand,
    webViewEventTracker: EventTracker,
) : HtmlBridgeView(
        context = context,
        html = html,
        callback = webViewCallback,
        baseUrl = webViewBaseUrl,
        command = nativeBridgeCommand,
        eventTracker = webViewEventTracker,
        webViewFactory = { AdWebView2(it) },
    ) {
    init {
        addView(webViewContainer)
        // These callbacks fire only after the container is added to this view.
        webViewCallback.onAttached()
        webViewCallback.onReady()
    }
}
