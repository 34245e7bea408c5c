/*
 * Handles a tap on the collage editor's save control. The isSaving flag lets only one save start
 * at a time. It clears the selection, records the frame container's size, then launches
 * saveCollage on the IO dispatcher. If the OpenCV flag is unset, it resets the flag and shows a
 * snackbar instead.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.lifecycle.lifecycleScope
import com.brivatec.collage.irregular.frame.FrameImageView
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.eventForGalleryAndEditor
import com.project.frame_placer.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CollageEditorSaveClick(
    private val activity: CollageEditorActivity,
) : () -> Unit {
    override fun invoke() {
        // Repeated taps do nothing while a save is running; isSaving is cleared on the failure
        // paths here and in savingFailed.
        if (activity.isSaving) return
        activity.isSaving = true
        val binding = activity._binding!!

        // Drops the piece the collage view is handling and redraws before the size is captured.
        binding.collageView.handlingPiece = null
        binding.collageView.invalidate()

        // Any error from resetting the last selected frame image is ignored so the save can
        // continue.
        try {
            (activity.lastSelectedImg as? FrameImageView)?.resetSelection()
        } catch (ignore: Throwable) { }

        // These sizes are the original dimensions saveCollage passes to gettingQuality.
        activity.frameEditorViewModel.originalWidth = activity._binding!!.frameContainer.width
        activity.frameEditorViewModel.originalHeight = activity._binding!!.frameContainer.height

        if (ConstantsCommon.isOpenCVSuccess) {
            eventForGalleryAndEditor(
                bundleKey = "collage_editor",
                name = "save",
                clickAd = false,
            )

            activity.currentFeature = EditorBottomTypes.SAVE
            // saveCollage reads the data store here and switches to the main thread itself for UI
            // work.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.saveCollage()
            }
        } else {
            // Resets the guard so a later tap can retry.
            activity.isSaving = false

            activity._binding!!.rootView.let { viewRoot ->
                Utils.createOrShowSnackBar(
                    activity,
                    viewRoot,
                    "Saving Failed!",
                )
            }
        }
    }
}
