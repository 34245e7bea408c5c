/*
 * Receives the bitmap produced by background removal. A non-null bitmap advances the progress
 * counter and starts enhancement and transparency removal on IO inside the model's bgRemoverJob
 * scope, while null reports a background-removal error.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BgRemovalResultHandler(
    scope: CoroutineScope,
    private val model: BlendEffectViewModel,
    private val context: Context,
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            model.updateCounterAndViewState()

            // If bgRemoverJob is null, nothing is launched.
            model.bgRemoverJob?.launch(Dispatchers.IO) {
                enhanceAndRemoveTransparency(
                    bitmap = bitmap,
                    isBgRemoveWithHuawei = false,
                    model = model,
                    context = context
                )
            }
        } else
            model.updateErrorForBgRemove()
    }
}
