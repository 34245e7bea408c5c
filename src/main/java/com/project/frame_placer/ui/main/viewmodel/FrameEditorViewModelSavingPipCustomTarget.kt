/*
 * Receives the base picture that Glide loads and hands it to a coroutine on the IO dispatcher
 * inside the view model's saving job, which composes and stores the final image. A failed load
 * ends the save with a null path instead.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.project.common.model.SavingModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.core.Mat
import org.opencv.core.Size

internal class FrameEditorViewModelSavingPipCustomTarget(
    private val model: FrameEditorViewModel,
    private val outputSize: Size,
    private val canvas: Canvas,
    private val thisApply: SavingModel,
    private val currentProgress: Ref.IntRef,
    private val outBitmap: Bitmap,
    private val resizeMatCropImg: Mat,
    private val context: Context,
    private val total: Int,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // With no saving job, nothing is launched and the loaded bitmap goes unused, so the save
        // never reaches storage.
        model.savingJob?.launch(Dispatchers.IO) {
            FrameEditorViewModelSavingPipResourceReadyCoroutine(
                resource,
                model,
                outputSize,
                canvas,
                thisApply,
                currentProgress,
                outBitmap,
                resizeMatCropImg,
                context,
                total
            ).invoke(this)
        }
    }

    /** A base picture that can't be loaded ends the save as a failed one. */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        SavingPipOutputCallback(outBitmap, model, context, currentProgress, total)(null)
    }

    /**
     * No field here keeps the bitmap, so there is nothing to drop when Glide clears the load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
