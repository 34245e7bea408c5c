/*
 * Save-button handler: it uses isSaving to guard against double taps. When clicks are enabled and
 * OpenCV has initialised, it logs an analytics event and saves on the IO dispatcher; otherwise it
 * shows a failure snackbar.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.lifecycle.lifecycleScope
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.createOrShowSnackBar

internal class SaveClickAction(private val result: EnhanceResult) : () -> Unit {
    override fun invoke() {
        if (result.isSaving) {
            return
        }

        if (ConstantsCommon.enableClicks) {
            // This is set before the background work starts, so a second tap returns early; the
            // save-and-share callbacks clear it.
            result.isSaving = true
            if (ConstantsCommon.isOpenCVSuccess) {
                eventForGalleryAndEditor(
                    bundleKey = "enhancer_result",
                    name = "save",
                    clickAd = false
                )

                result.lifecycleScope.launch(Dispatchers.IO) {
                    result.saveImageInBackground(EditorBottomTypes.NONE)
                }
            } else {
                result.isSaving = false
                // isSaving is already cleared here, so a missing activity only skips the snackbar.
                val activity = result.activity ?: return

                activity.createOrShowSnackBar(
                    view = result.binding.rootView,
                    message = "Saving Failed!",
                    isWarning = true
                )
            }
        }
    }
}
