/*
 * Sends a picked eye-dropper color to the background view model. A null still reaches
 * updateEyeDropperColor but leaves _eyeDropperProgress unchanged.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

class EyeDropperChangeAction(private val editor: MultiFitEditor) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        editor.backgroundViewModel.updateEyeDropperColor(integer)
        integer?.let {
            editor.backgroundViewModel._eyeDropperProgress.value = it
        }
    }
}
