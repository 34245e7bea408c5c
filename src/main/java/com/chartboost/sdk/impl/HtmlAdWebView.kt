/*
 * Builds a transparent, non-focusable WebView inside a full-size RelativeLayout and loads an HTML
 * string into it. The WebView, its page client and its chrome client come from factory functions
 * given to the constructor, which default to WebViewFactory, WebViewClientFactory and
 * WebChromeClientFactory.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

abstract class HtmlAdWebView(
    context: Context,
    html: String,
    callback: y2.b,
    baseUrl: String?,
    eventTracker: a5,
    cbWebViewFactory: @JvmSuppressWildcards (Context) -> z2 = WebViewFactory,
    cbWebChromeClientFactory:
        @JvmSuppressWildcards (View) -> WebChromeClient = WebChromeClientFactory,
    cbWebViewClientFactory:
        @JvmSuppressWildcards (y2.b, z4) -> WebViewClient = WebViewClientFactory,
) : kd(context) {
    init {
        isFocusable = false
        webViewContainer = RelativeLayout(context)
        webView = cbWebViewFactory(context)

        lc.b.a(context)
        try {
            // This switch is static, so it applies to every WebView in the process. A
            // RuntimeException here is caught and construction goes on.
            WebView.setWebContentsDebuggingEnabled(false)
        } catch (e: RuntimeException) {
            "Exception while enabling webview debugging $e"
        }

        // One params object, MATCH_PARENT both ways, is shared by the WebView and its container.
        val containerLayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
            )
        // Copying the nullable webView and container properties into local variables.
        webView?.let { nullableWebView ->
            with(nullableWebView) {
                settings.setSupportZoom(false)
                layoutParams = containerLayoutParams
                setBackgroundColor(Color.TRANSPARENT)
                // The page client is set before the load, so it gets this page's callbacks.
                webViewClient = cbWebViewClientFactory(callback, eventTracker)
                // If the container is null, the WebView is still loaded but is never added to a
                // layout and gets no chrome client.
                webViewContainer?.let { nullableContainer ->
                    with(nullableContainer) {
                        layoutParams = containerLayoutParams
                        webChromeClient = cbWebChromeClientFactory(nullableContainer)
                        addView(nullableWebView)
                    }
                }
                // A null baseUrl is accepted, and the HTML is read as UTF-8 text.
                loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
            }
        }
    }
}
