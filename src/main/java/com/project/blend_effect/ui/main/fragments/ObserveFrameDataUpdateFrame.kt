/*
 * Resets the editor's frame area before a new frame is applied. It turns clicks off, hides the
 * container's image views and the shimmer, and clears the back image. It then empties the view
 * model's frame path on the IO dispatcher. Call invoke on the main thread, as
 * ObserveFrameDataEmitter does, because it touches views before it switches threads.
 */
package com.project.blend_effect.ui.main.fragments

import android.util.Log
import android.view.View
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ObserveFrameDataUpdateFrame(private val editor: BlendEditor) {

    suspend operator fun invoke() {
        // Clicks stay off after invoke returns, because nothing in this class turns them back on.
        ConstantsCommon.enableClicks = false
        val view = editor.binding.bottomFeaturesContainer as AdjustableFrameLayout
        for (imageView in view.imageViewList) {
            imageView!!
        }
        hideViews(view)
        editor.binding.shimmerView.visibility = View.GONE
        editor.binding.backImg.setImageDrawable(null)
        editor.binding.backImg.visibility = View.INVISIBLE

        withContext(Dispatchers.IO) {
            clearBackImage(editor)
        }
    }

    private fun hideViews(
        container: AdjustableFrameLayout,
    ) {
        try {
            Log.i("TAG", "invisibleViews: ${container.childVisible}")
            // childVisible makes the hiding run once. It is cleared below, so a second call
            // returns here without touching the views.
            if (!container.childVisible) return
        } catch (e: Exception) {
            Log.e("error", "hideViews: ", e)
            return
        }
        val imageViewList = container.imageViewList
        try {
            if (imageViewList.isNotEmpty()) {

                container.childVisible = false
                for (imageView in imageViewList) {
                    imageView!!.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            Log.e("error", "hideViews: ", e)
        }
    }
}

/** The previous blend is dropped, so nothing shows or saves it until the new one is ready. */
private fun clearBackImage(editor: BlendEditor) {
    editor.frameEditorViewModel.framePath = ""
}
