package com.project.photo_editor.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.navigation.NavDirections
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
        // A fragment's context wraps its activity.
        val activity = context as? Activity ?: (context as? ContextWrapper)?.baseContext as? Activity
        val view = activity?.findViewById<android.view.View>(android.R.id.content)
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

    /**
     * Loads path (a file, or a drawable id for an empty slot) into the view, at most pair in size
     * and never from an older copy of the same file; loaded(true) once it is ready, loaded(false)
     * if it fails.
     */
    suspend fun loadImageUpdate(img: ZoomableImageView, path: Any, pair: Pair<Int, Int>, loaded: (Boolean) -> Unit) {
        withContext(Dispatchers.Main) {
            Glide.with(img).load(path).signature(ObjectKey(System.currentTimeMillis()))
                .override(pair.first, pair.second)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        loaded(false)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        loaded(true)
                        return false
                    }
                })
                .into(img)
        }
    }
}
