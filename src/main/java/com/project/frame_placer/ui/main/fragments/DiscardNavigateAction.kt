/*
 * Handles leaving the frame editor: it logs a back event and, only when hosted in
 * FramePlacerActivity, navigates to the gallery and pre-editor screen with "from_back" set to
 * true.
 */
package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.eventForGalleryAndEditor

internal class DiscardNavigateAction(
    private val activity: Activity,
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        // Any exception from logging or navigation is swallowed here, so a failed navigate leaves
        // the user on the editor with no message.
        runCatching {
            eventForGalleryAndEditor("frame_editor", "back", false)
            if (activity is FramePlacerActivity) {
                val builder = NavOptions.Builder()
                // The inclusive pop removes frameEditor itself from the back stack, so pressing
                // back from the gallery will not reopen this editor.
                builder.setPopUpTo(R.id.frameEditor, true)
                editor.findNavController()
                    .navigate(
                        R.id.action_frameEditor_to_galleryAndPreEditor, bundleOf(
                            "replace" to false, "position" to 0, "from_back" to true
                        ), builder.build()
                    )
            }
        }
    }
}
