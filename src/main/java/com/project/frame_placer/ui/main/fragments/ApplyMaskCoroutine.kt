/*
 * Loads a mask bitmap and passes it to the next step on a background coroutine, with clicks turned
 * off while the work runs. invoke clears ConstantsCommon.enableClicks, then loads the mask only
 * when path is a String. On success it launches applyMaskBitmap on the IO dispatcher in the
 * editor's lifecycle scope. On failure the ApplyMaskLoadFailed callback runs. In this file clicks
 * come back on only when path is not a String or the launch itself throws.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ApplyMaskCoroutine(
    private val editor: PipEditor,
    private val path: Any?,
    private val context: Context,
    private val mask: Any?,
    private val image: FrameViewState.UpdateImage
) {

    suspend operator fun invoke() {
        ConstantsCommon.enableClicks = false
        val lifeCycleScope = editor.lifecycleScope
        if (path is String) {
            Utils.getBitmapWithoutGlideCache(
                context, mask, Pair(0, 0), { bitmap: Bitmap ->
                    try {
                        // The launched Job is kept in editor.jobForApplyMask, replacing any
                        // earlier value there.
                        editor.jobForApplyMask = lifeCycleScope.launch(Dispatchers.IO) {
                            applyMaskBitmap(
                                editor, context, bitmap, lifeCycleScope, image
                            )
                        }
                    } catch (e: Exception) {
                        // This catch covers only exceptions thrown while launching; an error
                        // inside the running IO coroutine does not reach it.
                        Log.e("error", "applyMask: ", e)
                        ConstantsCommon.enableClicks = true
                    }
                }, applyMaskFailure(
                    editor
                )
            )

        } else {
            // With no String path nothing is loaded, so clicks are turned back on at once.
            ConstantsCommon.enableClicks = true

        }
    }
}

/** The mask is in: the next step stores it and loads the picture (ApplyMaskLoadTask). */
internal fun applyMaskBitmap(
    editor: PipEditor,
    context: Context,
    maskBitmap: Bitmap,
    scope: androidx.lifecycle.LifecycleCoroutineScope,
    image: FrameViewState.UpdateImage
) = ApplyMaskLoadTask(editor, context, maskBitmap, scope, image).run()

/** What a failed mask load does (ApplyMaskLoadFailed). */
internal fun applyMaskFailure(editor: PipEditor): () -> Unit = ApplyMaskLoadFailed(editor)
