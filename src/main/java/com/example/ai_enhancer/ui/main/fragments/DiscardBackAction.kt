/*
 * Back-press callback that opens the discard dialog, logging any exception instead of letting it
 * propagate.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.util.Log

internal class DiscardBackAction(private val result: EnhanceResult) : () -> Unit {
    override fun invoke() {
        try {
            result.initDiscardDialog()
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }
}
