/*
 * Asks the billing store whether to show the watermark, then switches to Main to show or hide it.
 */
package com.project.frame_placer.ui.main.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PipEditor.checkWaterMark () {
    if(billingDataStore.readAndShowWaterMark()) {
        withContext(Dispatchers.Main) {
            updateWaterMark()
        }
    } else {
        withContext(Dispatchers.Main) {
            hideWaterMark()
        }
    }
}
