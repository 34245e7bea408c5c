/*
 * Callable action that dismisses the full-screen popup when it is showing and the activity is
 * alive. It then shows the full_screen_intent string as a short toast.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.widget.Toast
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setString

internal class FullScreenIntentToast(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.fullScreenPopUp?.let { if (it.isShowing) it.dismiss() }
        }

        // This is outside the state check, so the toast appears even while the activity is
        // finishing.
        Toast.makeText(
            activity,
            R.string.full_screen_intent.setString(activity),
            Toast.LENGTH_SHORT
        ).show()
    }
}
