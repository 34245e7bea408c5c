/*
 * Runs after the new-strategy interstitial. It logs a back event, then returns to the gallery
 * without animation and removes the editor destination from the back stack. Any thrown error is
 * discarded.
 */
package com.project.photo_editor.ui.main.fragments

import android.app.Activity

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.eventForGalleryAndEditor

/**
 * Logs the back event and returns to the gallery after the new-strategy interstitial.
 */
internal class DiscardNewInterstitialCallback(
    private val activity: Activity,
    private val editor: PhotoEditor
) : Function0<Unit> {

    override fun invoke() {
        try {
            // Here the event choice reads the captured activity rather than the fragment's current
            // one, so an event is logged even if the fragment has lost its activity.
            if (activity is PhotoEditorActivity && activity.isOpenFromEnhancer) {
                eventForGalleryAndEditor("enhancer_photo_editor", "back", false)
            } else {
                eventForGalleryAndEditor("photo_editor", "back", false)
            }
            if (activity is PhotoEditorActivity) {
                // findNavController throws when the fragment has no navigation host, and the catch
                // turns that into a no-op.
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
