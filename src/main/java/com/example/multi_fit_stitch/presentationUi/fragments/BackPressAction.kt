/*
 * Function object that forwards each call to the editor's backPress.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

class BackPressAction(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        editor.backPress()
    }
}
