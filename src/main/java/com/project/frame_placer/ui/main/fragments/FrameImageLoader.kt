/*
 * Loads the frame image of an UpdateFrame state into the PipEditor's dot4 view with Glide, and
 * reports a failed load to the editor's view model. The request is built first, then started on
 * the main dispatcher after a short pause, and a layout listener is then added to dot4.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.project.frame_placer.utils.LoadImageRequestListener
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FrameImageLoader(
    private val frameState: FrameViewState,
    private val context: Context,
    private val frame: PipEditor,
    private val lifecycleScope: LifecycleCoroutineScope,
) {

    suspend fun load() {
        // Only UpdateFrame states can be passed; any other state throws ClassCastException here.
        val updateFrame = frameState as FrameViewState.UpdateFrame
        val imageUrl = if (updateFrame.isShape) updateFrame.drawable else updateFrame.drawable

        // The request gives up after 25000 ms, and its outcome reaches FrameImageLoadFailed
        // through LoadImageRequestListener.
        val requestBuilder = Glide.with(context)
            .load(imageUrl)
            .timeout(25000)
            .listener(LoadImageRequestListener(FrameImageLoadFailed(frame), 3) as RequestListener<Drawable>)

        // Nothing is loaded when the editor has no binding.
        frame._binding?.let {
            withContext(Dispatchers.Main) {
                // Waits 50 ms on Main before the request starts.
                delay(50)
                requestBuilder.into(frame._binding!!.dot4)
                frame._binding?.dot4?.apply {
                    // Each load adds another listener to dot4's view tree observer.
                    viewTreeObserver.addOnGlobalLayoutListener(
                        PipEditorFrameDataLayoutListener(
                            frame, this, lifecycleScope
                        )
                    )
                }
            }
        }
    }

}

/** The frame image did not load: the editor shows the error (FrameViewState.Error). */
private class FrameImageLoadFailed(private val frame: PipEditor) : (Boolean?) -> Unit {
    /**
     * Only an explicit false reports an error; true and null do nothing.
     */
    override fun invoke(loaded: Boolean?) {
        if (loaded == false) frame.frameEditorViewModel.updateError()
    }
}
