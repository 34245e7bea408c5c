/*
 * Reveals a finished blend. It builds a Glide request for the blended bitmap, then does one of two
 * things: it fades out the watermark layout and shows or hides the host activity's banner, or it
 * reveals the back image. After that it animates the save label, resets the view model's frame
 * state and loads the bitmap into the back image view last. The banner path suspends, so the
 * function must run in a coroutine, and it reads the binding again after the pause.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.delay
import com.project.common.utils.animateWaterMarkNew
import com.project.common.utils.zoomInAnimation

internal suspend fun BlendEditor.animateBlendImageComplete(state: FrameViewState) {
    // Returns before any view changes when the fragment has no context.
    val context = context ?: return

    // The cast needs a BlendImageComplete state; any other subtype throws here, before any view is
    // touched.
    val requestBuilder = Glide.with(context)
        .load((state as FrameViewState.BlendImageComplete).bitmap)

    // Handle watermark visibility and animation
    if (binding.waterMarkLayout.isVisible) {
        animateViewGone(binding.waterMarkLayout)

        // Handle pro version logic
        if (Constants.isProVersion()) {
            (activity as? BlendEffectEditorActivity)?.hideBannerForNow()
        } else {
            // Waits half a second before deciding on the banner, then skips it while another ad is
            // flagged as on display.
            delay(500)
            if (!com.example.ads.Constants.OTHER_AD_ON_DISPLAY) {
                // Banner errors are swallowed, and the banner is shown only when the activity's
                // showAd flag is true.
                runCatching {
                    (activity as? BlendEffectEditorActivity)?.takeIf { it.showAd }?.let { editorActivity ->
                        editorActivity.showBannerForNow()
                        editorActivity.loadBannerAd(false)
                    }
                }
            }
        }
    } else {
        animateViewVisible(binding.backImg)
        // Editing from a draft leaves the banner as it is; only new edits hide it here.
        if (!frameEditorViewModel.fromDraft) {
            (activity as? BlendEffectEditorActivity)?.hideBannerForNow()
        }
    }

    runCatching {
        binding.saveTxt.animateWaterMarkNew {
            // _binding is checked again because the view may be destroyed before the watermark
            // animation ends.
            _binding?.let { it.saveTxt.zoomInAnimation() }
        }
    }

    // Reset frame state
    frameEditorViewModel.resetFrameState()

    // Load blend image into back image view
    requestBuilder.into(binding.backImg)
}

/**
 * Helper function to animate view gone
 */
private fun BlendEditor.animateViewGone(view: View) {
    with(view) {
        startAnimation(
            AnimationUtils.loadAnimation(
                view.context,
                android.R.anim.fade_out
            ).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        // The view is set to GONE only when the 400 ms fade ends, so it keeps its
                        // space in the layout while it fades.
                        view.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                duration = 400
            }
        )
    }
}
