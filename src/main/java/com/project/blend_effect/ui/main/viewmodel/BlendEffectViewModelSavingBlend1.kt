/*
 * Saves a blend by loading the frame image at the saving size through the Glide-cached loader,
 * then blending the overlay bitmap onto it with centre-inside scaling. Paddings and boundaries are
 * all zero, and both size pairs are the saving size. RAM monitoring starts first. Its job is
 * cancelled once the blend result exists, or when an exception is caught; the exception path also
 * publishes an error state on the main dispatcher. Work ends early when either saving dimension is
 * not positive, or when savingJob is null or no longer active.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.transition.Transition
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.opencv.core.Size
import com.project.common.utils.getBitmapWithGlideCache

internal suspend fun BlendEffectViewModel.savingBlend1(context: Context, overlayBitmap: Bitmap){
        try {

            startMonitoringRAM(context)

            // Both dimensions are read once, so the checks and the request below use the same pair
            // even if savingWidth or savingHeight change later.
            val width = savingWidth
            val height = savingHeight

            Size(width.toDouble(), height.toDouble())

                val w = width.toFloat()
                val h = height.toFloat()

                // A zero or negative dimension, such as 0 by 1920, returns before anything is
                // loaded or blended.
                if (w <= 0f || h <= 0f) {
                    return
                } else {
                        var currentEffect = 1
                        withContext(Dispatchers.Main) {
                        }
                        // When savingJob is null, the block is skipped and no image is requested.
                        // When the job is cancelled or completed, the function returns instead.
                        savingJob?.also { coroutine ->
                            if (!coroutine.isActive){
                                return
                            }else {

                                // The floats come from integers, so rounding gives back the exact
                                // saving size; for example 1080f by 1920f requests 1080 to 1920.
                                getBitmapWithGlideCache(
                                    context,
                                    framePath,
                                    w.roundToInt() to h.roundToInt(),
                                    object : CustomTargetBitmap() {
                                        override fun onResourceReady(
                                            inputBitmap: Bitmap,
                                            transition: Transition<in Bitmap?>?
                                        ) {
                                            // The result can be null, which is why the log below
                                            // uses safe calls on its width and height.
                                            val blendResult = overlayBlendNew(
                                                inputBitmap = inputBitmap,
                                                scaleType = ScaleTypeBlend.CENTER_INSIDE,
                                                givenQualityWidth = w,
                                                givenQualityHeight = h,
                                                evenWidth = w,
                                                evenHeight = h,
                                                boundary1 = 0L,
                                                boundary2 =0L,
                                                boundary3 = 0L,
                                                boundary4 = 0L,
                                                blendOverlay = overlayBitmap,
                                                paddingFromTop = 0,
                                                paddingFromBottom = 0,
                                                paddingFromLeft = 0,
                                                paddingFromRight = 0
                                            )
                                            Log.i(
                                                TAG,
                                                "onResourceReady:  ${blendResult?.width} ${blendResult?.height}  $w $h\\  ${
                                                    savingWidth
                                                } ${savingHeight}"

                                            )
                                            // Monitoring is no longer needed once the blend has
                                            // produced its result.
                                            ramMonitoringJob?.cancel()

                                        }

                                        // Nothing is held outside the callback, so a cleared load
                                        // needs no cleanup.
                                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                                    }
                                )


                            }
                        }
                }

        } catch (e: Exception) {
            // Any exception stops the RAM polling before the error reaches the UI.
            ramMonitoringJob?.cancel()
            withContext(Dispatchers.Main) {
                val errorMsg = "Failed: This file may not be supported"
                _state.value = FrameViewState.Error(errorMsg)
            }
        }

    }
