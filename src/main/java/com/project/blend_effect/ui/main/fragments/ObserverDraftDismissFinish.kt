/*
 * Dismisses the editor's process dialog if it is showing while the editor is visible and attached,
 * then finishes the activity.
 */
package com.project.blend_effect.ui.main.fragments

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

internal class ObserverDraftDismissFinish(
    private val myActivity: Activity,
    private val editor: BlendEditor
) : () -> Unit {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun invoke() {
        try {
            if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
                editor.bottomSheetProcessDialog?.dismiss()
            }

            // The activity finishes even when the dialog is left open, and any throwable from
            // either step is swallowed.
            myActivity.finish()
        } catch (_: Throwable) {
        }
    }
}
