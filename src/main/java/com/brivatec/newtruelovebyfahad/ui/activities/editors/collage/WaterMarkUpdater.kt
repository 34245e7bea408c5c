/*
 * Decides whether the collage shows a watermark from the stored billing flag. When the flag is set
 * it runs WaterMarkSetup, and otherwise it records the removal in frameEditorViewModel and hides
 * waterMarkLayout.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.brivatec.newtruelovebyfahad.utils.invisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WaterMarkUpdater(private val activity: CollageEditorActivity) {
    private val binding get() = activity.binding
    suspend fun update() {
        val frameShowWaterMark = activity.billingDataStore.readAndShowWaterMark()
        if (frameShowWaterMark) {
            // View work is switched to Dispatchers.Main, so update can be called from a background
            // coroutine.
            withContext(Dispatchers.Main) { WaterMarkSetup(activity)() }
        } else {
            withContext(Dispatchers.Main) {
                activity.frameEditorViewModel.removeWaterMark = true
                binding.waterMarkLayout.invisible()
            }
        }
    }
}
