/*
 * Prepares a collage save by turning the stored quality setting into an output size and watermark
 * on frameEditorViewModel. It then either reports failure or opens the process dialog, switching
 * to the main thread for each.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.gettingQuality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun CollageEditorActivity.saveCollage() {
    // Any failure while preparing the save is swallowed.
    runCatching {
        val qualityStr = billingDataStore.readSaveQuality().first()

        frameEditorViewModel.apply {
            // The match is exact and case-sensitive, so "HIGH" and "MEDIUM" map directly and any
            // other value, such as "medium", falls back to LOW.
            currentQuality = if (qualityStr == "HIGH") {
                SaveQuality.HIGH
            } else if (qualityStr == "MEDIUM") {
                SaveQuality.MEDIUM
            } else {
                SaveQuality.LOW
            }

            // Uses the container size recorded by the save click as originalWidth/originalHeight.
            val mark = gettingQuality(
                this@saveCollage,
                currentQuality,
                originalWidth,
                originalHeight,
            )
            savingWidth = mark.pair.first
            savingHeight = mark.pair.second
            this.waterMarkAsset = mark.drawable
        }

        // Failure is reported only when both dimensions are zero; 0x0 fails, but 1080x0 still
        // opens the dialog.
        if (frameEditorViewModel.savingWidth == 0 && frameEditorViewModel.savingHeight == 0) {
            // The caller launches this on the IO dispatcher, so UI work is moved to the main
            // thread.
            withContext(Dispatchers.Main) {
                savingFailed()
            }
        } else {
            withContext(Dispatchers.Main) {
                showProcessDialog()
            }
        }
    }
}
