/*
 * Runs when the old-strategy interstitial is shown and repeats the dismiss callback's steps. It
 * logs a back event chosen by whether the current activity came from the enhancer. It then leaves
 * the editor for the gallery when the captured activity is the photo editor activity. Errors are
 * caught and ignored.
 */
package com.project.photo_editor.ui.main.fragments

import android.app.Activity

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.eventForGalleryAndEditor

/**
 * Logs the back event and returns to the gallery when the old-strategy interstitial is shown.
 */
internal class DiscardInterstitialShownCallback(
    private val activity: Activity,
    private val editor: PhotoEditor
) : Function0<Unit> {

    override fun invoke() {
        try {
            // When the fragment no longer has an activity, no event is logged, but navigation can
            // still run.
            val act = editor.activity
            if (act != null) {
                if (act is PhotoEditorActivity && act.isOpenFromEnhancer) {
                    eventForGalleryAndEditor("enhancer_photo_editor", "back", false)
                } else {
                    eventForGalleryAndEditor("photo_editor", "back", false)
                }
            }
            if (activity is PhotoEditorActivity) {
                // The inclusive popUpTo drops the editor destination, so going back from the
                // gallery does not reopen it.
                editor.findNavController().navigate(
                    PhotoEditorDirections.ActionPhotoEditorToGallery(false, false, false, true),
                    NavOptions.Builder()
                        .setLaunchSingleTop(false)
                        .setRestoreState(false)
                        .setPopUpTo(R.id.photo_editor, true, false)
                        .setEnterAnim(-1)
                        .setExitAnim(-1)
                        .setPopEnterAnim(-1)
                        .setPopExitAnim(-1)
                        .build()
                )
            }
        } catch (ignored: Throwable) {
        }
    }
}
