package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EnhanceImageCallback (
    private val model: BlendEffectViewModel,
    private val context: Context?
    ) : (Bitmap?) -> Unit {
    override fun invoke(originalBitmap: Bitmap?) {
        originalBitmap?.let {

            // bgRemoverJob is a child of viewModelScope, so work launched on it is cancelled when
            // the ViewModel is cleared, and cancelling it leaves the view model running.
            model.bgRemoverJob = model.workScope()
            model.bgRemoverJob?.launch(Dispatchers.IO) {
                EnhanceImageStartBlock(
                    context = context,
                    originalBitmap = originalBitmap,
                    model = model
                )()
            }

        } ?: run {
            // A null bitmap reports an error instead of starting enhancement.
            model.updateErrorForBgRemove()
        }
    }
}
