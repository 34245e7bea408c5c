/*
 * Receives the loaded foreground bitmap, which may be null, and starts composing the final image
 * as a coroutine on the IO dispatcher inside the blend job's scope.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import com.project.blend_effect.ui.main.viewstate.FrameViewState.UpdateImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FgBitmapCallback(
    private val context: Context,
    private val userImageBitmap: Bitmap,
    private val sizeReferenceBitmap:Bitmap,
    private val matrixForUserImageAccordingToFrame: Matrix,
    private val viewModel: BlendEffectViewModel,
    private val updateImage: UpdateImage,
) : (Bitmap?) -> Unit {

    override fun invoke(fgBitmap: Bitmap?) {
        Log.i("TAG", "applyForegroundOnUserImage  step fgBitmap  ")
        // If applyBlendJob is null nothing is launched; a null fgBitmap is still passed on, and
        // the composing step reports it as an error.
        viewModel.applyBlendJob?.launch(Dispatchers.IO) {
            ComposeForegroundBlock(context, userImageBitmap, fgBitmap, sizeReferenceBitmap, matrixForUserImageAccordingToFrame, viewModel, updateImage).invoke(this)
        }
    }

}
