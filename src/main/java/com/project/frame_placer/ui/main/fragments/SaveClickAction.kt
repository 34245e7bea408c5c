/*
 * Starts saving when the save button is clicked. It guards against repeated taps, disabled clicks
 * and a failed OpenCV setup, then runs saveFrame on the IO dispatcher.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.lifecycleScope
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.eventForGalleryAndEditor

internal class SaveClickAction(
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        // isSaving is set before any work, so a second tap during a save returns at this line.
        // Only the OpenCV failure path clears it here.
        if (editor.isSaving || !ConstantsCommon.enableClicks) return
        editor.isSaving = true

        if (!ConstantsCommon.isOpenCVSuccess) {
            editor.isSaving = false

            editor.activity?.let {
                Utils.createOrShowSnackBar(
                    it, editor.binding.root, "Saving Failed!"
                )
            }
            return
        }

        eventForGalleryAndEditor("frame_editor", "save", false)
        // The current feature is marked SAVE before the background save begins.
        editor.currentFeature = EditorBottomTypes.SAVE

        editor.lifecycleScope.launch(Dispatchers.IO) {
            saveFrame(editor)
        }
    }
}
