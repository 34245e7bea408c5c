/*
 * Closes the discard sheet only while it shows and the editor fragment is visible and attached.
 */
package com.project.frame_placer.ui.main.fragments

class PipEditorDismissDiscard(private val editor: PipEditor) : () -> Unit
{
    override fun invoke()
    {
        if (editor.bottomSheetDiscardDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
            editor.bottomSheetDiscardDialog?.dismiss()
        }
    }
}
