/*
 * Takes the final bitmap and frees the superseded enhanced copy. Unless bgRemoverJob is inactive,
 * it stores the bitmap on the model and launches removeBackground on the IO dispatcher, and a null
 * bitmap reports a background-removal error.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class EnhanceResultCallback(
    scope: CoroutineScope,
    private val newEnhancedBitmap: Bitmap,
    private val model: BlendEffectViewModel,
    private val context: Context,
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        bitmap?.let { newBitmap ->

            if (newBitmap != newEnhancedBitmap && !newEnhancedBitmap.isRecycled) {
                newEnhancedBitmap.recycle()
            }
            Log.i("TAG", "handleIntent: step two removeBg jobChecking")
            model.updateCounterAndViewState()
            // A null job also passes this check, so the bitmap is stored while the launch is
            // skipped.
            if (model.bgRemoverJob?.isActive != false) {
                Log.i("TAG", "handleIntent: step two removeBg jobChecking after")
                model.imageBgRemovedBitmap = newBitmap
                model.updateCounterAndViewState()
                model.bgRemoverJob?.launch(Dispatchers.IO) {
                    removeBackground(context = context, model = model)
                }
            }
        } ?: run {
            model.updateErrorForBgRemove()
        }
    }
}
