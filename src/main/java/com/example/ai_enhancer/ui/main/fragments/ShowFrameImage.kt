/*
 * Loads the user image from a SetUserImage state into EnhanceRequest's fgImage through Glide.
 * First it blocks clicks and touch and clears the view. Then a separate lifecycleScope coroutine
 * builds a bitmap request scaled to fit 1200x1200 and attaches ImageLoadListener with classId 0.
 * On the main thread it starts the load and registers a global layout listener on the view. Any
 * other FrameViewState makes the cast throw.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeFragmentInitViews2
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

suspend fun showFrameImage(
    fragment: EnhanceRequest,
    lifecycleScope: LifecycleCoroutineScope,
    state: FrameViewState
) {
    // enableClicks is set back to true by ImageLoadListener when the load fails.
    ConstantsCommon.enableClicks = false

    fragment._binding!!.fgImage.frameChangingState = true
    fragment._binding!!.fgImage.tag = 0
    ZoomableImageView.touchDisable = true
    fragment._binding!!.fgImage.setImageDrawable(null)
    // The work is launched in lifecycleScope rather than in this context's scope, so withContext
    // does not wait for it and the function returns before the image is loaded.
    withContext(Dispatchers.IO) {

        val glide: Context? =
            fragment.context
        // When the fragment has no context, no request is built.
        glide?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                // load the user image
                val requestBuilder: RequestBuilder<Bitmap> =
                    Glide.with(it)
                        .asBitmap()
                        .override(1200,1200) // Resize the image
                        .load((state as FrameViewState.SetUserImage).path)

                // ImageLoadListener implements RequestListener<Any>, so it must be cast to fit a
                // Bitmap request.
                @Suppress("UNCHECKED_CAST")
                requestBuilder.listener(
                    ImageLoadListener(
                        fragment,
                        it,
                        0
                    ) as RequestListener<Bitmap>
                )

                delay(40.milliseconds)
                // The binding can be cleared while the coroutine waits, so it is checked again
                // before the view is touched.
                if (fragment._binding != null) {
                    // Glide's into(ImageView) must be called on the main thread.
                    withContext(Dispatchers.Main) {
                        requestBuilder
                            .into(fragment._binding!!.fgImage)
                        fragment._binding?.fgImage?.viewTreeObserver?.addOnGlobalLayoutListener(
                            HomeFragmentInitViews2(1, fragment, fragment._binding?.fgImage!!)
                        )
                    }
                }
            }
        }
    }
}
