/*
 * Validates the editor's text input before the commit flow. Blank input shows a "Please add text"
 * snackbar. Otherwise it calls showInterstitial with the two text actions and the text-click ad
 * key.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.project.frame_placer.utils.Utils

internal class CollageEditorTextCheck(
    private val activity: CollageEditorActivity,
) : () -> Unit {
    override fun invoke() {
        val binding = activity._binding!!

        // Whitespace-only input such as "   " counts as blank, so no ad or commit runs.
        if (binding.editText.text.toString().isBlank()) {
            activity._binding!!.rootView.let {
                Utils.createOrShowSnackBar(
                    activity,
                    it,
                    "Please add text",
                )
            }
            return
        }

        // The ad call happens only for non-blank text.
        activity.showInterstitial(
            TextStickerCommitAction(activity),
            CollageEditorTextAction(activity),
            key = Constants.showEditorTextClickAd,
        )
    }
}
