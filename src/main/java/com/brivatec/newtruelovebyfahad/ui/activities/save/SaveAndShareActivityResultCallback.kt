/*
 * Shows a one-time "saved" snackbar on the save screen's root view after a RESULT_OK result,
 * unless the activity was opened from saved. Results other than RESULT_OK are ignored.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.project.common.utils.createOrShowSnackBarSaved

class SaveAndShareActivityResultCallback(private val activity: SaveAndShareActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                if (!activity.fromSaved) {
                    if (!activity.alreadyShownSaved) {
                        // The flag is set before showing, so repeated OK results show the snackbar
                        // at most once, even if showing throws.
                        activity.alreadyShownSaved = true
                        createOrShowSnackBarSaved(
                            (activity._binding?.rootView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                            activity,
                            activity._binding?.rootView
                        )
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged, so a broken snackbar never interrupts handling of the
                // result.
                Log.e("TAG", "showSaveSuccess: ", e)
            }

        }
    }
}
