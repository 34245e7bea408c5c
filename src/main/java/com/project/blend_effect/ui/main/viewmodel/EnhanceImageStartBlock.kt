/*
 * With a context present, starts RAM monitoring and launches EnhanceImageBackgroundBlock on the IO
 * dispatcher within bgRemoverJob. With a null context it does nothing and reports no error.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EnhanceImageStartBlock(
    private val context: Context?,
    private val originalBitmap: Bitmap,
    private val model: BlendEffectViewModel,
){
    operator fun invoke() {

            context?.let { safeContext ->
                model.startMonitoringRAM(safeContext)
                // The catch covers only failures while starting the coroutine, and exceptions
                // thrown inside the launched block do not reach it.
                try {
                    model.updateCounterAndViewState()
                    model
                        .bgRemoverJob?.launch(Dispatchers.IO) {
                            EnhanceImageBackgroundBlock(
                                context = safeContext,
                                originalBitmap = originalBitmap,
                                model = model
                            )()
                        }
                } catch (e: Exception) {
                    model.updateErrorForBgRemove()
                }
            }
    }
}
