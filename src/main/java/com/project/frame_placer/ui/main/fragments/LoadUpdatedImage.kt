/*
 * Loads an edited image into a ZoomableImageView, first applying a mask when complex shapes are
 * enabled and a mask is given. Once the image request's callback runs, the view is laid out on its
 * next layout pass, and the logo click is set to republish the image. runCatching returns errors
 * as a Result.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Bitmap
import android.view.ViewTreeObserver

import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadUpdatedImage(
    view:ZoomableImageView,
    path: Any,
    image: FrameViewState.UpdateImage,
    editor: GalleryAndPreEditor
)= runCatching {
    // A failure while loading the mask does not stop the image from loading
    try {
        val mask = image.mask
        // A blank string counts as no mask, so no load is tried.
        if (editor.frameEditorViewModel.isComplexShapes &&
            ((mask is String && mask.isNotBlank()) || mask is Bitmap)
        ) {
            val context = editor.context
            if (context != null) {
                Utils.loadMaskFromGlide(context, image.mask)
                    ?.let {
                        // The mask result is applied to the view on the main thread.
                        withContext(Dispatchers.Main) {
                            view.setCustomData(it)
                        }
                    }
            }
        }
    }catch (e: Throwable){}

    Utils.loadImage(view, path, Pair(800, 800)) {

        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                fakeLayout(view, editor.frameEditorViewModel.imageMapList.value!!).apply {
                    editor.frameEditorViewModel.updatePager()
                    editor.logo?.setOnClickListener {
                        // isMasked comes from the fakeLayout result that apply is called on.
                        if (!isMasked) {
                            editor.frameEditorViewModel.imageSingle.value = image
                        }
                    }
                }
                // Removing the listener makes this layout step run only once per load.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
