/*
 * Closes the discard sheet only when the fragment is visible, attached and the dialog is showing;
 * otherwise it does nothing.
 */
package com.example.ai_enhancer.ui.main.fragments

/**
 * Dismiss callback for the discard dialog.
 */
internal class DiscardDismissAction(private val result: EnhanceResult) : () -> Unit {
    override fun invoke() {
        if (result.isVisible && !result.isDetached) {
            if (result.bottomSheetDiscardDialog?.isShowing == true) {
                result.bottomSheetDiscardDialog?.dismiss()
            }
        }
    }
}
