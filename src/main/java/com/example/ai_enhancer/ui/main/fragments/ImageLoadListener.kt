/*
 * Routes the outcome of a Glide image load back to one of several editor fragments. The fragment's
 * type is selected by classId, which also decides the cast applied to it. On failure it shows a
 * snackbar on the fragment's binding root, but only while the fragment is visible and bound, and
 * logs anything thrown while doing so. Every branch except classId 2 then sets
 * ConstantsCommon.enableClicks back to true. On success with classId 0 the bitmap goes to
 * EnhanceRequest's fgImage view; every other id passes the drawable to a no-op overload.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.createOrShowSnackBar
import com.project.frame_placer.ui.main.fragments.FrameEditor
import com.project.frame_placer.ui.main.fragments.GalleryAndPreEditor
import com.project.frame_placer.ui.main.fragments.PipEditor
import com.project.frame_placer.utils.Utils

/**
 * classId must match the real type of fragment, or the cast throws ClassCastException; any id
 * other than 0, 1 or 2 is treated as a PipEditor.
 */
class ImageLoadListener(private val fragment: Fragment, private val context: Context, val classId: Int) :
    RequestListener<Any> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Any>,
        isFirstResource: Boolean
    ): Boolean {

        when (classId) {

            1 -> {
                (fragment as FrameEditor).apply {
                    try {
                        // Checking isVisible and _binding first keeps the snackbar from being
                        // attached to a view that has already been destroyed.
                        if (isVisible && _binding != null)
                            Utils.createOrShowSnackBar(
                                this@ImageLoadListener.context, _binding!!.root,
                                "Failed to download frame please check your internet"
                            )
                    } catch (e: Exception) {
                        Log.e("error", "onLoadFailed: ", e)
                    }
                    // Failure ends the frame-loading flow, so clicks are unblocked and the view
                    // model's frame state is reset, letting the user try again.
                    ConstantsCommon.enableClicks = true
                    frameEditorViewModel.resetFrameState()
                }

            }

            2 -> {
                (fragment as GalleryAndPreEditor).apply {
                    try {
                        if (isVisible && _binding != null)
                            Utils.createOrShowSnackBar(
                                this@ImageLoadListener.context, _binding!!.root as? ConstraintLayout,
                                "Failed to download frame please check your internet"
                            )

                    } catch (e: Exception) {
                        Log.e("error", "onLoadFailed: ", e)
                    }
                }
            }

            // This is the id showFrameImage passes, and its branch uses the Context extension with
            // a different message and arguments.
            0->{
                (fragment as EnhanceRequest).apply {
                    try {
                        if (isVisible && _binding != null)
                            this@ImageLoadListener.context.createOrShowSnackBar(
                                _binding!!.root,
                                null,"Failed to place image",true
                            )
                    } catch (e: Exception) {
                        Log.e("error", "onLoadFailed: ", e)
                    }
                    ConstantsCommon.enableClicks = true
                }

            }

            else -> {
                (fragment as PipEditor).apply {
                    try {
                        if (isVisible && _binding != null)
                            Utils.createOrShowSnackBar(
                                this@ImageLoadListener.context, _binding!!.root as? ConstraintLayout,
                                "Failed to download frame please check your internet"
                            )

                    } catch (e: Exception) {
                        Log.e("error", "onLoadFailed: ", e)
                    }
                    ConstantsCommon.enableClicks = true
                }
            }
        }
        // Returning false leaves the failure unhandled here, so Glide still runs the target's own
        // failure handling.
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: com.bumptech.glide.request.target.Target<Any>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        when(classId){

            1->{
                // The cast assumes this request was built for Drawable; the overload below does
                // nothing with it.
                onResourceReady(resource as Drawable, model, dataSource)
            }

            0->{

                // The cast holds because showFrameImage builds this request with asBitmap().
                val resultBitmap = resource as Bitmap
                (fragment as EnhanceRequest).apply {

                    // Since the method returns false, Glide also sets this bitmap on the same view
                    // as its target.
                    _binding?.fgImage?.setOriginalBitmap(resultBitmap)
                }
            }

            else->{

                onResourceReady(resource as Drawable, model, dataSource)
            }
        }
        return false
    }

    fun onResourceReady(
        resource: Drawable,
        model: Any,
        dataSource: DataSource
    ) {
        // No-op
    }
}
