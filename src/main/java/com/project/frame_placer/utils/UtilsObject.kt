package com.project.frame_placer.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import com.project.common.utils.createOrShowSnackBar as showSnackBar
import com.project.common.utils.navigateFragment as navigateInHost
import com.project.frame_placer.ui.custom_views.ZoomableImageView

/**
 * The frame editor's helpers as callers name them (`Utils.x(...)`). Each one is the fullest
 * version of that function in the tree: the snackbar and navigation of com.project.common.utils,
 * the fit matrix of ZoomableImageView.
 */
object Utils {
    /** The frame picked in the frames panel for all slots (-1: none). */
    var givenFrame: Int = -1

    /** The current frame's ratio ("w:h"), kept for the panels that size themselves by it. */
    var frameRatio: String = ""

    /** Valid only for 0 until size, so a negative index or one equal to size is rejected. */
    fun checkForSafety(index: Int, list: List<*>): Boolean = index >= 0 && index < list.size

    fun createOrShowSnackBar(context: Context?, view: ConstraintLayout?, message: String) {
        context?.showSnackBar(view, message = message)
    }

    /** Follows directions while the activity's navigation host shows navigationCode. */
    fun navigateFragment(activity: Activity?, directions: NavDirections, navigationCode: Int) {
        activity?.navigateInHost(directions, navigationCode)
    }

    fun setDrawable(drawable: Int, context: ContextWrapper): Drawable? {
        return try {
            ContextCompat.getDrawable(context, drawable)
        } catch (e: Exception) {
            Log.e("error", "setDrawable: ", e)
            null
        }
    }

    fun calculateFitScaleMatrix(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int): Matrix =
        ZoomableImageView.calculateFitScaleMatrix(viewWidth, viewHeight, imageWidth, imageHeight)
}
