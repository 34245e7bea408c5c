/*
 * Closes the discard bottom sheet, but only when the fragment is visible and not detached and the
 * sheet exists and is showing.
 */
package com.example.ai_enhancer.ui.main.fragments

class EnhanceResultDismissDiscardSheet(private val enhanceResult: EnhanceResult) : () -> Unit {
    override fun invoke() {
        if (enhanceResult.isVisible && !enhanceResult.isDetached) {
            enhanceResult.bottomSheetDiscardDialog?.let {
                if (it.isShowing) {

                    it.dismiss()

                }
            }
        }
    }
}
