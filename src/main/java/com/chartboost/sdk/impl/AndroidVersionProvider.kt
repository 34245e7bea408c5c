/*
 * Returns the running device's API level from Build.VERSION.SDK_INT on each call.
 */
package com.chartboost.sdk.impl

import android.os.Build

object AndroidVersionProvider : @JvmSuppressWildcards () -> Int {
    override fun invoke(): Int = Build.VERSION.SDK_INT
}
