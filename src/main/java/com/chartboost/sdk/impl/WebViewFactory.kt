/*
 * Creates a new z2 for the given context on every call.
 */
package com.chartboost.sdk.impl

import android.content.Context

object WebViewFactory : @JvmSuppressWildcards (Context) -> z2 {
    override fun invoke(context: Context): z2 = z2(context)
}
