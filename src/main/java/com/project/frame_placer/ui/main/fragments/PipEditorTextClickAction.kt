/*
 * Handles a tap on the text button. Blank input shows a snackbar and stops. Otherwise an
 * interstitial is shown, and the text sticker is added either when the ad shows or when it fails
 * or is dismissed.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.widget.EditText

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.project.frame_placer.utils.Utils

class PipEditorTextClickAction(private val editor: PipEditor) : () -> Unit {

    override fun invoke() {
        // Whitespace-only text counts as blank.
        if ((editor._binding!!.stitchContainer as EditText).text.isBlank()) {
            editor.context?.let {
                Utils.createOrShowSnackBar(it as ContextWrapper, editor._binding!!.editCollageContainer, "Please add text")
            }
            return
        }

        editor.activity?.let {
            it.showInterstitial(
                onAdShowed = PipEditorTextStickerAction(editor),
                onAdFailedOrDismissed = PipEditorTextStickerAfterAdAction(editor),
                key = Constants.showEditorTextClickAd
            )
        }
    }
}
