package com.project.frame_placer.utils

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import com.bumptech.glide.Glide
import com.project.common.utils.createOrShowSnackBar as showSnackBar
import com.project.common.utils.navigateFragment as navigateInHost
import com.project.common.model.TabsModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView

/**
 * The frame editor's helpers as callers name them (`Utils.x(...)`): the tabs, bitmap loads and slot
 * update of Utils.kt, the snackbar and navigation of com.project.common.utils, the fit matrix of
 * ZoomableImageView.
 */
object Utils {
    /** The frame picked in the frames panel for all slots (-1: none). */
    var givenFrame: Int = -1

    /** The current frame's ratio ("w:h"), kept for the panels that size themselves by it. */
    var frameRatio: String = ""

    /** The images givenFrame indexes (nothing fills it in this version, so givenFrame stays -1). */
    val arr = ArrayList<Any>()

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

    /** A sticker's drawable, decoded at most 500 x 500 (nothing loads without a context). */
    fun loadDrawable(context: ContextWrapper?, path: String, function: (Any?) -> Unit) {
        context ?: return
        Glide.with(context).asDrawable().override(500, 500).load(path).into(LoadDrawableTarget(function))
    }

    fun calculateFitScaleMatrix(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int): Matrix =
        ZoomableImageView.calculateFitScaleMatrix(viewWidth, viewHeight, imageWidth, imageHeight)

    /**
     * A bitmap loaded past Glide's caches (pair (0, _): its original size), as Utils.kt's
     * Context.getBitmapWithoutGlideCache.
     */
    fun getBitmapWithoutGlideCache(
        context: Context, path: Any?, pair: Pair<Int, Int>, function: (android.graphics.Bitmap) -> Unit, onFailure: () -> Unit
    ) = context.getBitmapWithoutGlideCache(path ?: "", pair, { function(it as android.graphics.Bitmap) }, onFailure)

    /** path blurred by blurAmount of the largest radius (25), as Utils.kt's Context.loadImageWithBlurWithoutCache. */
    fun loadImageWithBlurWithoutCache(context: Context, path: android.graphics.Bitmap, blurAmount: Float, function: (Any?) -> Unit) =
        context.loadImageWithBlurWithoutCache(path, blurAmount, function)

    /**
     * The frame editor's main tabs, as Utils.kt's ContextWrapper.getFrameEditingTabsModel lists
     * them: the frame tab only while online, then text, filters, stickers and replace.
     */
    fun getFrameEditingTabsModel(context: Context): ArrayList<TabsModel> = ContextWrapper(context).getFrameEditingTabsModel()

    /**
     * Raises a slot (z 10, scale x1.06) or lowers a raised one, as Utils.kt's
     * ZoomableImageView.animateSelection does: with a single slot (imgSize 1) or complex shapes it
     * is not raised or scaled up.
     */
    fun animateSelection(
        view: ZoomableImageView, listener: Animator.AnimatorListener?, imgSize: Int = 2, isComplexShapes: Boolean = false
    ) {
        val isSelected = view.z != 0f
        val factor = if (imgSize > 1) 1.06f else 1f
        val raise = !isSelected && imgSize > 1 && !isComplexShapes
        view.animate().setDuration(200L).z(if (raise) 10f else 0f)
            .scaleX(if (isSelected) view.scaleX / factor else if (raise) view.scaleX * factor else view.scaleX)
            .scaleY(if (isSelected) view.scaleY / factor else if (raise) view.scaleY * factor else view.scaleY)
            .setListener(listener).start()
    }

    /** A slot's new picture (crop or replace answer), as Utils.kt's ZoomableImageView.loadImageUpdate. */
    suspend fun loadImageUpdate(view: ZoomableImageView, url: Any, size: Pair<Int, Int>, function: (Any) -> Unit) =
        view.loadImageUpdate(url, size, function)

    /** A bitmap at its original size, past the caches, as Utils.kt's ContextWrapper.loadImageWithoutCache. */
    fun loadImageWithoutCache(context: ContextWrapper, path: Any?, function: (android.graphics.Bitmap?) -> Unit) =
        context.loadImageWithoutCache(path) { function(it as android.graphics.Bitmap?) }
}
