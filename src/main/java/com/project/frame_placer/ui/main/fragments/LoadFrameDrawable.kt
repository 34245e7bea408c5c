/*
 * Loads an UpdateFrame state's drawable into the foreground image with Glide, then watches that
 * image's layout. The request is built on the calling thread and is attached to the view on Main
 * only after a short pause and a binding check.
 */
package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScope

import com.bumptech.glide.Glide
import com.example.ai_enhancer.ui.main.fragments.EnhanceRequestObserveDataListener
import com.project.frame_placer.ui.main.viewstate.FrameViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@SuppressLint("Recycle", "ClickableViewAccessibility")
suspend  fun FrameEditor.loadFrameDrawable(
    context: Context,
    state: FrameViewState,
    viewLifecycleOwner: LifecycleCoroutineScope
) {
    // The state must be UpdateFrame, or the cast throws. Glide gives up on the load after 25000
    // ms.
    context.let { contextNonOn ->
        val glideLoader = Glide.with(contextNonOn).load((state as FrameViewState.UpdateFrame).drawable)
            .timeout(25000)
            .listener(
                EnhanceRequestObserveDataListener(
                    this,
                    contextNonOn,
                )
            )

        delay(50)

        // Returns early if the view was destroyed during the delay, so nothing touches a null
        // binding.
        if (_binding == null) {
            return
        }
        withContext(Dispatchers.Main) {
            glideLoader.into(_binding!!.fgImage)

            _binding?.fgImage?.apply {
                viewTreeObserver.addOnGlobalLayoutListener(
                    PipEditorObserveFrameDataListener(
                        this@loadFrameDrawable,
                        this,
                        viewLifecycleOwner,
                    )
                )
            }

        }


    }
}
