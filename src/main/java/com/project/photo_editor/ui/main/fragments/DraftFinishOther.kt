/*
 * Takes the same steps as draftFinish: it dismisses the showing processing sheet of a visible,
 * attached fragment, then finishes the activity, but only while that activity is neither finishing
 * nor destroyed.
 */
package com.project.photo_editor.ui.main.fragments

import android.app.Activity
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity

fun draftFinishOther(editor: PhotoEditor, activity: Activity) {
    when (editor) {
        is PhotoEditor -> {

            // A non-PhotoEditorActivity makes this cast throw to the caller.
            val photoEditorActivity = (activity as PhotoEditorActivity)
            // Check if activity is still valid
            if (!photoEditorActivity.isFinishing && !photoEditorActivity.isDestroyed) {
                // Dismiss dialog if visible and activity is valid
                if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
                    editor.bottomSheetProcessDialog?.dismiss()
                }

                activity.finish()
            }
        }
    }
}
