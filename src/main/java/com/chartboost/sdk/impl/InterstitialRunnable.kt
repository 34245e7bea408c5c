/*
 * When run, sends one fixed outcome to an interstitial callback, chosen by the integer id given at
 * construction.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent

class InterstitialRunnable(
    private val callback: InterstitialCallback,
    private val interstitial: Interstitial,
    private val classId: Int,
) : Runnable {
    /**
     * Ids 0 and 1 both call onAdShown and differ only in the ShowError code. Any other id, for
     * example 2 or -1, falls to the last branch, which calls onAdLoaded with a ShowEvent and a
     * CacheError code.
     */
    override fun run() {
        // Each id reports a different failure to the callback
        when (classId) {
            0 -> {
                callback.onAdShown(de(ShowError.Code.SESSION_NOT_STARTED))
            }

            1 -> {
                callback.onAdShown(de(ShowError.Code.NO_CACHED_AD))
            }

            else ->
                callback.onAdLoaded(
                    ShowEvent(interstitial, 1),
                    de(CacheError.Code.SESSION_NOT_STARTED),
                )
        }
    }
}
