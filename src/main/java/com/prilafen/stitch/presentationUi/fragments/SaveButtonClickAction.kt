/*
 * Handles a save tap by reading the stored save quality, turning it into output dimensions and a
 * watermark through gettingQualityStitch, and copying those into the stitch view model. It then
 * sends a horizontal or vertical saving intent with the active adapter's spacing and color matrix
 * plus the pro flag. It must run in a coroutine because first() suspends until readSaveQuality
 * emits its first value. Any exception in these steps is logged and shown to the user as a toast.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.content.ContextWrapper
import android.graphics.ColorMatrix
import android.util.Log
import android.widget.Toast
import com.example.inapp.helpers.Constants
import com.project.common.enum_classes.SaveQuality
import com.project.common.intents.MultiFitStitchSaveIntent
import kotlinx.coroutines.flow.first
import com.project.common.utils.gettingQualityStitch

internal class SaveButtonClickAction(
    private val fragment: StitchEditorFragment
) {
    suspend fun execute() {
        try {
            val saveQualityNames =
                fragment.billingDataStore.readSaveQuality().first()
            // Any stored text other than "HIGH" or "MEDIUM", including unknown values, falls back
            // to LOW.
            val saveQuality = when (saveQualityNames) {
                "HIGH" -> SaveQuality.HIGH
                "MEDIUM" -> SaveQuality.MEDIUM
                else -> SaveQuality.LOW
            }
            fragment.stitchEditorViewModel.apply {
                // The quality is stored even when there is no context. In that case nothing below
                // runs and no intent is sent.
                currentQuality = saveQuality
            }
            fragment.context?.run {
                fragment.stitchEditorViewModel.apply {
                    val qualityWithWaterMark = gettingQualityStitch(
                        this@run as ContextWrapper,
                        currentQuality
                    )
                    val dimensions = qualityWithWaterMark.pair
                    // The width and height come from the pair returned for the current quality and
                    // are set before the intent goes out.
                    savingWidth = dimensions.first
                    savingHeight = dimensions.second

                    // When the adapter for the current orientation is null, spacing 0 and a new
                    // ColorMatrix, which is the identity, are used instead. The output then has no
                    // gaps and no color change.
                    val spacingHolder =
                        if (isHorizontalOrientation) {
                            fragment.stitchImageHorizontalAdapter?.spacing ?: 0
                        } else {
                            fragment.stitchImageVerticalAdapter?.spacing ?: 0
                        }
                    val colorMatrixHolder =
                        if (isHorizontalOrientation) fragment.stitchImageHorizontalAdapter?.colorMatrix
                            ?: ColorMatrix() else fragment.stitchImageVerticalAdapter?.colorMatrix
                            ?: ColorMatrix()
                    waterMarkAsset = qualityWithWaterMark.drawable
                    Log.d("ThreadCheck", "runfun thread: ${Thread.currentThread().name}")
                    if (isHorizontalOrientation) {
                        // If saveIntent is null, nothing is sent and no error is raised.
                        saveIntent?.send(
                            MultiFitStitchSaveIntent.SavingStitch(
                                spacingHolder, colorMatrixHolder, Constants.isProVersion()
                            )
                        )
                    } else {
                        saveIntent?.send(
                            MultiFitStitchSaveIntent.SavingStitchVertical(
                                spacingHolder, colorMatrixHolder, Constants.isProVersion()
                            )
                        )
                    }
                }

            }

        } catch (e: Exception) {
            // View model fields already written, such as the quality and dimensions, are not
            // rolled back on failure.
            Log.e("StitchEditorFragment", "Error saving images", e)
            Toast.makeText(
                fragment._activity!!,
                "An error occurred while saving images.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


}
