/*
 * Wraps the callback and event tracker in a new e4 instance on every call.
 */
package com.chartboost.sdk.impl

import android.webkit.WebViewClient

object WebViewClientFactory : @JvmSuppressWildcards (y2.b, z4) -> WebViewClient {
    override fun invoke(
        callback: y2.b,
        eventTracker: z4
    ): WebViewClient = e4(callback, eventTracker)
}
