/*
 * Glide request listener that turns the end of a bitmap preload into AiEnhancerViewModel state. A
 * failure posts an enhance error on the main dispatcher. A success advances the view model's
 * counter, records resultPath and emits ImageEnhanceRequestComplete. When the view model's
 * fromPhotoEditor flag is set and the bitmap has a size, it first stores a copy of the bitmap on
 * IO and emits that stored path instead. Both callbacks return false, so Glide still runs its own
 * handling for the target.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.lifecycle.viewModelScope

class PreloadRequestListener(
    private val newCounter: Int,
    private val context: Context,
    private val model: AiEnhancerViewModel,
    private val resultPath: String
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        Log.d("ENHNACEIMG", "Image preload failed for $resultPath")
        // The parameter named model shadows the view-model field, hence this.model here and the
        // labelled this@PreloadRequestListener inside lambdas. The launch uses viewModelScope, so
        // nothing runs once that scope is cancelled.
        this.model.viewModelScope.launch(Dispatchers.Main) {
            this@PreloadRequestListener.model.updateErrorForEnhance()
        }
        // Returning false leaves the failure unconsumed, so Glide also notifies the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // A preload hands its bitmap back to Glide's pool as soon as it is ready, where another
        // load may reuse it while the store below still runs on IO: the store works on a copy.
        val bitmap = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)
        Log.d("ENHNACEIMG", "Image successfully preloaded for $resultPath")
        // The counter comes from the value captured when the listener was built, not from a fresh
        // read: a listener built with 2 sets 3.
        this.model.updateCounterAndViewState(newCounter + 1)
        this.model.resultImgPath = resultPath
        // The photo editor needs a stored copy of the image together with its size
        if (this.model.fromPhotoEditor && bitmap.height > 0 && bitmap.width > 0)
            // When the flag is off or either dimension is 0, the else branch emits the original
            // resultPath with width and height 0, and nothing is stored.
            this.model.viewModelScope.launch(Dispatchers.IO) {
                val mainImagePath = this@PreloadRequestListener.model.storeImage(context, bitmap)
                withContext(Dispatchers.Main) {
                    // A null result from storeImage falls through to updateErrorForEnhance, still
                    // on Main.
                    mainImagePath?.let {
                        // Width and height are read from the copy, which is the bitmap that was
                        // stored.
                        this@PreloadRequestListener.model._state.value =
                            FrameViewState.ImageEnhanceRequestComplete(
                                path = it,
                                width = bitmap.width,
                                height = bitmap.height
                            )
                    } ?: this@PreloadRequestListener.model.updateErrorForEnhance()
                }
            }
        else this.model._state.value = FrameViewState.ImageEnhanceRequestComplete(
            resultPath, 0, 0
        )
        // False again lets Glide deliver the resource to its target as usual.
        return false
    }
}
