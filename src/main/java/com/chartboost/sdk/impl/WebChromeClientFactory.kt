/*
 * Returns a new plain WebChromeClient on every call and ignores the container view it is given.
 */
package com.chartboost.sdk.impl

import android.view.View
import android.webkit.WebChromeClient

object WebChromeClientFactory : (@JvmSuppressWildcards View) -> WebChromeClient {
    override fun invoke(containerView: View): WebChromeClient = WebChromeClient()
}
