package com.project.blend_effect.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.navigation.NavDirections
import com.project.common.utils.createOrShowSnackBar as showSnackBar
import com.project.common.utils.getBitmapWithGlideCache
import com.project.common.utils.navigateFragment
import kotlin.math.max
import kotlin.math.min

/** Helpers of the blend screens. */
object Utils {
    /** Follows navDirections while the host shows destinationId (common navigateFragment). */
    fun navigateFragment(activity: Activity?, navDirections: NavDirections, destinationId: Int) {
        activity?.navigateFragment(navDirections, destinationId)
    }

    fun setDrawable(drawable: Int, context: android.content.ContextWrapper): android.graphics.drawable.Drawable? {
        return try {
            androidx.core.content.ContextCompat.getDrawable(context, drawable)
        } catch (e: Exception) {
            android.util.Log.e("error", "setDrawable: ", e)
            null
        }
    }

    /** A short message on context's screen (an activity's content); elsewhere nothing. */
    fun createOrShowSnackBar(context: Context?, message: String) {
        val activity = context as? Activity ?: (context as? android.content.ContextWrapper)?.baseContext as? Activity
        activity?.showSnackBar(activity.findViewById(android.R.id.content), message = message)
    }

    /** Loads the picture at path at its own size (null when it can't be read). */
    fun decodeBitmapUsingGlide(path: Any?, context: Context?, function: (Bitmap?) -> Unit) {
        if (context == null) {
            function(null)
            return
        }
        getBitmapWithGlideCache(context, path, null, function)
    }

    /** Scales an image of imageWidth x imageHeight to cover view (its size), centred. */
    fun calculateFitScaleMatrix(view: Pair<Int, Int>, imageWidth: Int, imageHeight: Int): Matrix {
        val matrix = Matrix()
        if (imageWidth <= 0 || imageHeight <= 0) return matrix
        val scale = max(view.first.toFloat() / imageWidth, view.second.toFloat() / imageHeight)
        matrix.setScale(scale, scale)
        matrix.postTranslate((view.first - scale * imageWidth) / 2f, (view.second - scale * imageHeight) / 2f)
        return matrix
    }

    /** Scales an image of imageWidth x imageHeight to fit inside view (its size), centred. */
    fun calculateAdjustViewBoundScaleMatrix(view: Pair<Int, Int>, imageWidth: Int, imageHeight: Int): Matrix {
        val matrix = Matrix()
        if (imageWidth <= 0 || imageHeight <= 0) return matrix
        val scale = min(view.first.toFloat() / imageWidth, view.second.toFloat() / imageHeight)
        matrix.setScale(scale, scale)
        matrix.postTranslate((view.first - scale * imageWidth) / 2f, (view.second - scale * imageHeight) / 2f)
        return matrix
    }
}
