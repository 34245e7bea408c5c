/*
 * Finishes the editor's host activity after dismissing the fragment's processing bottom sheet when
 * it shows on a visible, attached fragment. Any error along the way is swallowed.
 */
package com.project.photo_editor.ui.main.fragments

import android.app.Activity
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity

fun draftFinishWithTry(editor: PhotoEditor, activity: Activity) {
    when (editor) {
        is PhotoEditor -> {
            // Any Throwable from the cast, the dismiss or finish is caught and dropped, so the
            // call never throws; a failed cast leaves the activity open.
            try {
                val photoEditorActivity = (activity as PhotoEditorActivity)
                // Check if activity is still valid
                if (!photoEditorActivity.isFinishing && !photoEditorActivity.isDestroyed) {
                    // Dismiss dialog if visible and activity is valid
                    if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
                        editor.bottomSheetProcessDialog?.dismiss()
                    }

                    activity.finish()
                }
            } catch (e: Throwable) {

            }
        }
    }
}
