package com.project.frame_placer.utils

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDirections
import com.project.common.model.TabsModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView

/**
 * The frame editor's helpers as callers name them (`Utils.x(...)`); each one is the top-level
 * function of the same name in Utils.kt, with the receiver passed first.
 */
object Utils {
    /** The frame picked in the frames panel for all slots (-1: none). */
    var givenFrame: Int = -1

    /** The current frame's ratio ("w:h"), kept for the panels that size themselves by it. */
    var frameRatio: String = ""

    fun checkForSafety(index: Int, list: List<*>): Boolean = index >= 0 && index < list.size

    fun createOrShowSnackBar(context: Context?, view: ConstraintLayout?, message: String) =
        com.project.frame_placer.utils.createOrShowSnackBar(context, view, message)

    fun navigateFragment(activity: Activity?, directions: NavDirections, navigationCode: Int) =
        com.project.frame_placer.utils.navigateFragment(activity, directions, navigationCode)

    fun setDrawable(drawable: Int, context: ContextWrapper): Drawable? = context.setDrawable(drawable)

    fun animateSelection(view: ZoomableImageView, listener: Animator.AnimatorListener) =
        view.animateSelection(listener)

    fun animateSelection(
        view: ZoomableImageView,
        endListener: Animator.AnimatorListener,
        maxCount: Int,
        toMute: Boolean
    ) = view.animateSelection(endListener, maxCount, toMute)

    fun calculateFitScaleMatrix(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int): Matrix =
        com.project.frame_placer.utils.calculateFitScaleMatrix(viewWidth, viewHeight, imageWidth, imageHeight)

    suspend fun saveMediaToStorage(bitmap: Bitmap, context: Context, function: (Any?) -> Unit) =
        context.saveMediaToStorage(bitmap, function)

    fun getBitmapOriginalSize(context: Context, bitmap: Bitmap, function: (Any?) -> Unit) =
        context.getBitmapOriginalSize(bitmap, function)

    fun loadDrawable(context: ContextWrapper?, path: String, function: (Any?) -> Unit) =
        context.loadDrawable(path, function)

    fun loadImageWithoutCache(context: ContextWrapper, path: Any?, function: (Any?) -> Unit) =
        context.loadImageWithoutCache(path, function)

    fun getBitmapWithoutGlideCache(
        context: Context,
        path: Any,
        pair: Pair<Int, Int>,
        function: (Any?) -> Unit,
        onFailure: () -> Unit
    ) = context.getBitmapWithoutGlideCache(path, pair, function, onFailure)

    fun loadImageWithBlurWithoutCache(context: Context, path: Bitmap, blurAmount: Float, function: (Any?) -> Unit) =
        context.loadImageWithBlurWithoutCache(path, blurAmount, function)

    suspend fun loadMaskFromGlide(context: Context, path: Any?): Any? = context.loadMaskFromGlide(path)

    suspend fun loadImage(view: ZoomableImageView, url: Any?, size: Pair<Int, Int>, function: (Any?) -> Unit) =
        view.loadImage(url, size, function)

    suspend fun loadImageUpdate(view: ZoomableImageView, url: Any, pair: Pair<Int, Int>, function: (Any) -> Unit) =
        view.loadImageUpdate(url, pair, function)

    fun getFrameEditingTabsModel(context: ContextWrapper): ArrayList<TabsModel> = context.getFrameEditingTabsModel()
}
