/*
 * Dismisses the discard sheet only while the fragment is visible and attached and the sheet is
 * showing; otherwise it does nothing.
 */
package com.prilafen.stitch.presentationUi.fragments

class DiscardBottomSheetHideAction(
    private val fragment: StitchEditorFragment,
) : () -> Unit {
    override fun invoke() {
        if (fragment.isVisible && !fragment.isDetached && fragment.bottomSheetDiscardDialog?.isShowing == true) {
            fragment.bottomSheetDiscardDialog?.dismiss()
        }
    }
}
