package com.project.photo_editor.utils

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.util.Log
import androidx.navigation.NavDirections
import com.project.common.utils.createOrShowSnackBar as showSnackBar
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity

/**
 * The photo editor's helpers as callers name them (`Utils.x(...)`): navigation through the hosting
 * PhotoEditorActivity, the app's snackbar, the index check and the fit matrix of ZoomableImageView.
 */
object Utils {
    /** Valid only for 0 until size, so a negative index or one equal to size is rejected. */
    fun checkForSafety(index: Int, list: List<*>): Boolean = index >= 0 && index < list.size

    /** The app's snackbar over the activity's content. */
    fun createOrShowSnackBar(context: Context?, message: String) {
        val view = (context as? Activity)?.findViewById<android.view.View>(android.R.id.content)
        context?.showSnackBar(view, message = message)
    }

    /**
     * Follows directions through the hosting PhotoEditorActivity, only while its navigation host
     * shows currentId; nothing happens for another host.
     */
    fun navigateFragment(activity: Activity?, directions: NavDirections, currentId: Int) {
        try {
            if (activity is PhotoEditorActivity) {
                activity.navigate(directions, currentId)
            }
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    fun calculateFitScaleMatrix(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int): Matrix =
        ZoomableImageView.calculateFitScaleMatrix(viewWidth, viewHeight, imageWidth, imageHeight)
}
