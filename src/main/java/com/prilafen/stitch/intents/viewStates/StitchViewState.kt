/*
 * States StitchEditorViewModel sets on its state flow: stitch intents map to UpdateStitch or
 * UpdateMatrixOfImage, and photo copying goes SaveLoading, then SaveComplete or an Error with a
 * message.
 */
package com.prilafen.stitch.intents.viewStates

/**
 * States of the stitch gallery and editor, read from StitchEditorViewModel.state.
 */
sealed class StitchViewState {
    object Idle : StitchViewState()
    object Loading : StitchViewState()
    object Success : StitchViewState()
    object SaveLoading : StitchViewState()
    object SaveComplete : StitchViewState()
    object UpdateStitch : StitchViewState()
    object UpdateImagePathsWithEnhancement : StitchViewState()
    object UpdateMatrixOfImage : StitchViewState()
    data class Error(val message: String = "") : StitchViewState()
}
