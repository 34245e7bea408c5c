/*
 * Handles Glide bitmap loads for the editor's `fgImage`. On success it hands the bitmap to the
 * binding's `fgImage` as its original bitmap. On failure it shows a "Failed to place image"
 * snackbar while the editor is visible, then re-enables clicks. `whichConstructor` picks the
 * branch: 0 force-unwraps the binding, while any other value skips the work when the binding is
 * null. Every path returns false, so Glide still passes the result or error on to its target.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.frame_placer.ui.custom_views.ZoomableImageView

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.utils.Utils

class FrameImageRequestListener(
    private val editor: PhotoEditor,
    private val context: Context,
    private val whichConstructor: Int
) : RequestListener<Bitmap> {
    /**
     * Delegates to the three-argument overload, dropping `target` and `isFirstResource`; both
     * `when` branches make the same call.
     */
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (whichConstructor) {
            0 -> {
                                return onResourceReady(resource, model, dataSource)
            }

            else -> {
                return onResourceReady(resource, model, dataSource)
            }
        }
    }

    /**
     * Unlike the Glide callback, this overload accepts a nullable bitmap and passes it straight to
     * `setOriginalBitmap`.
     */
    fun onResourceReady(
        resource: Bitmap?,
        model: Any,
        dataSource: DataSource
    ): Boolean {
        when (whichConstructor) {
            0 -> {
                (editor._binding!!.fgImage as ZoomableImageView).setOriginalBitmap(resource)
                return false
            }

            else -> {
                // For any other value, a destroyed binding makes this a no-op that still returns
                // false.
                editor._binding?.let { binding ->
                    (binding.fgImage as ZoomableImageView).setOriginalBitmap(resource)
                }
                return false
            }
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // Both branches run the same steps: an optional snackbar, then re-enabling clicks.
        when (whichConstructor) {
            0 -> {
                // The snackbar is shown only while the fragment is visible and its binding exists;
                // any exception is logged, so `enableClicks` is still reset.
                try {
                    if (editor.isVisible) {
                        editor._binding?.let {
                            Utils.createOrShowSnackBar(
                                context,
                                "Failed to place image"
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e("error", "onLoadFailed: ", e)
                }
                ConstantsCommon.enableClicks = true
                return false
            }

            else -> {
                try {
                    if (editor.isVisible) {
                        editor._binding?.let {
                            Utils.createOrShowSnackBar(
                                context,
                                "Failed to place image"
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e("error", "onLoadFailed: ", e)
                }
                ConstantsCommon.enableClicks = true
                return false
            }
        }
    }
}
