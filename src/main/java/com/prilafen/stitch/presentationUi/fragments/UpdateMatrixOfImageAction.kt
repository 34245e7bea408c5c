/*
 * Casts the state to UpdateMatrixOfImage, throwing if it is another kind, and returns the
 * fragment's first image view, so imageViewsList must not be empty.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.widget.ImageView
import com.prilafen.stitch.intents.viewStates.StitchViewState

internal class UpdateMatrixOfImageAction(
    private val state: StitchViewState,
    private val fragment: StitchEditorFragment
) {
    suspend fun invoke(): ImageView {
        state as StitchViewState.UpdateMatrixOfImage
        return fragment.imageViewsList[0]
    }
}
