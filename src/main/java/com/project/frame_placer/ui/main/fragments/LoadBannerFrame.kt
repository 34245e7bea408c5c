/*
 * Loads the image at the frame view model's filePath into the banner image view with a 25-second
 * timeout and registers a layout listener on that view. The request is built on the caller's
 * dispatcher, but it is attached and the listener is added on the main thread.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.example.ai_enhancer.ui.main.fragments.EnhanceRequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadBannerFrame(
    editor: GalleryAndPreEditor,
    context: Context,
    viewLifecycleOwner: LifecycleCoroutineScope
) {
    // framePath takes the string form of filePath before the load starts, so it is set even if the
    // request later fails.
    editor.frameEditorViewModel.framePath = editor.frameEditorViewModel.filePath.toString()

    val request = Glide.with(context)
        .load(editor.frameEditorViewModel.filePath)
        .timeout(25_000)
        .listener(EnhanceRequestListener(editor, context, 2))

    // The view and its tree observer must be touched on the main thread, so both the target and
    // the listener are attached here.
    withContext(Dispatchers.Main) {
        request.into(editor._binding!!.crossBannerIv)
        val imageView = editor._binding!!.crossBannerIv
        imageView.viewTreeObserver.addOnGlobalLayoutListener(
            PipLayoutListener(
                imageView,
                editor,
                viewLifecycleOwner,
                2
            )
        )
    }
}
