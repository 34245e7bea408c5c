/*
 * Dismisses the editor's discard bottom sheet, or does nothing if none exists.
 */
package com.prilafen.stitch.presentationUi.fragments

class DiscardBottomSheetDismissAction(
    private val fragment: StitchEditorFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheetDiscardDialog?.dismiss()
    }
}
