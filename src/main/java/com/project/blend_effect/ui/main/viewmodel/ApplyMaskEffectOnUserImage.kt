/*
 * Loads the background image at the model's current size and then, on an IO coroutine in the
 * model's blend scope, computes a fit-scale matrix and loads the blend-effect image at the user
 * image's size. Both bitmaps and the matrix go to MaskEffectClipStep. The progress counter and
 * view state advance once before loading and again after the background decodes. RAM monitoring
 * starts if it isn't already running. A failed background decode, or a missing blend scope,
 * reports the error through updateErrorForBgRemove.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.project.common.utils.getBitmapWithGlideCache

internal class ApplyMaskEffectOnUserImage(
    private val model: BlendEffectViewModel,
    private val context: Context,
    private val image: FrameViewState.UpdateImage,
) {
    fun run() {
        Log.i("TAG", "applyMaskEffectOnUserImage: step job checking Before ")
        model.updateCounterAndViewState()
        // The monitor starts when no monitoring job exists or the existing one is no longer
        // active, so repeated runs don't start a second monitor.
        if (model.ramMonitoringJob?.isActive != true) {
            model.startMonitoringRAM(context)
        }
        Log.i("TAG", "applyMaskEffectOnUserImage: step job checking Before ")
        getBitmapWithGlideCache(context, model.bgPath, Pair(model.currentWidth,model.currentHeight)) { backgroundImage: Bitmap? ->
            Log.i("TAG", "applyMaskEffectOnUserImage: step backgroundImage Before  ")
            if (backgroundImage != null) {
                Log.i("TAG", "applyMaskEffectOnUserImage: step backgroundImage complete  ")
                model.updateCounterAndViewState()
                val job =
                    model.applyBlendJob?.launch(Dispatchers.IO) {
                        // The matrix scales the background to fit the current canvas width and
                        // height.
                        val matrix3 =
                            Utils.calculateFitScaleMatrix(
                                Pair(model.currentWidth, model.currentHeight),
                                backgroundImage.width,
                                backgroundImage.height,
                            )
                        Log.i("TAG", "applyMaskEffectOnUserImage: step job checking in background image before ")
                        // Stop only when the blend scope exists and has been cancelled
                        if (model.applyBlendJob?.isActive == false) return@launch
                        Log.i("TAG", "applyMaskEffectOnUserImage: step job checking in background image after ")
                        // The mask image is requested at the user image's own size, not the canvas
                        // size.
                        getBitmapWithGlideCache(context, model.blendEffectPath, Pair(image.width,image.height), MaskEffectClipStep(model,image,context,backgroundImage,matrix3))
                    }
                if (job == null) {
                    model.updateErrorForBgRemove()
                }
            } else {
                model.updateErrorForBgRemove()
            }
            Unit
        }
    }
}
