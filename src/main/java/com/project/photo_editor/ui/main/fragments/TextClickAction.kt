package com.project.photo_editor.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.project.photo_editor.utils.Utils

/**
 * Add-text click handler. Shows a "Please add text" snackbar on blank
 * input; otherwise shows the interstitial gated on
 * [Constants.showEditorTextClickAd] and then applies the text via
 * [ApplyTextStickerAction] or [ApplyTextStickerAdFailedAction].
 */
internal class TextClickAction(
    private val photoEditor: PhotoEditor,
) : () -> Unit {
    override fun invoke() {
        // Force-unwrapped binding: only valid while the view exists.
        val addText = photoEditor._binding!!.editText.text
        // Whitespace-only input counts as blank and shows the snackbar without any ad.
        if (addText.isBlank()) {
            photoEditor.context?.let {
                Utils.createOrShowSnackBar(it, "Please add text")
            }
        } else {
            // Both callbacks apply the text, so it is added whether the ad shows or not; without
            // an activity nothing happens.
            photoEditor.activity?.showInterstitial(
                onAdShowed = ApplyTextStickerAction(photoEditor),
                onAdFailedOrDismissed = ApplyTextStickerAdFailedAction(photoEditor),
                key = Constants.showEditorTextClickAd,
            )
        }
    }
}
