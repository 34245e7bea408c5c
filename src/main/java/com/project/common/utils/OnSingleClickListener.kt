/*
 * Drops a tap that comes within 300 ms of the last accepted tap; lastClickTime lives in the
 * companion, so this holds across all listeners. Each accepted tap made while showInterstitialAd
 * is false sets it true one second later.
 */
package com.project.common.utils

import android.os.SystemClock
import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnSingleClickListener(val block: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        // Taps at 0, 200 and 350 ms: the 200 ms tap is dropped and leaves lastClickTime unchanged,
        // so the 350 ms tap runs.
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        block()

        if (!ConstantsCommon.showInterstitialAd) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                ConstantsCommon.showInterstitialAd = true
            }
        }
    }

    companion object {
        private var lastClickTime: Long = 0
    }
}

/** Runs block on a tap, ignoring taps that follow an accepted one within 300 ms. */
fun View.setOnSingleClickListener(block: () -> Unit) {
    setOnClickListener(OnSingleClickListener(block))
}
