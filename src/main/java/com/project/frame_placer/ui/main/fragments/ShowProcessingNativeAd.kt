/*
 * Shows the processing bottom sheet and fills its native ad slot. The dialog opens only when it is
 * not already showing and the editor fragment is visible and attached. For non-pro users the ad
 * container is revealed at once. The first callback passed to the loader puts the returned ad view
 * in place of the shimmer placeholder, and the second hides the container.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import kotlinx.coroutines.CoroutineScope
import com.example.ads.admobs.utils.nativeProcessingConfig

internal fun CoroutineScope.showProcessingNativeAd(editor: GalleryAndPreEditor) {
    // Show the bottom sheet dialog if it's not already showing
    editor.bottomSheetProcessDialog?.takeIf { !it.isShowing && editor.isVisible && !editor.isDetached }
        ?.show()

    // Ensure that the binding exists before accessing it
    editor.bottomSheetProcessDialogBinding?.let { bottomSheetBinding ->
        runCatching {
            if (!Constants.isProVersion()) {
                (bottomSheetBinding.nativeContainer as ConstraintLayout).show()
            }

            // No ad is requested when the fragment has no activity.
            editor.activity?.let { activity ->
                activity.loadAndShowNativeOnBoarding(
                    { nativeAd ->
                        with(bottomSheetBinding) {
                            (nativeContainer as ConstraintLayout).show()
                            val adLayout = exitTitleTv as BackgroundRowItemBinding
                            (adLayout.templateCv as FrameLayout).show()
                            (adLayout.image as ShimmerFrameLayout).hide()
                            (adLayout.templateCv as FrameLayout).removeAllViews()
                            // A view can have only one parent, so the ad is removed from any
                            // earlier parent before addView, which would otherwise throw
                            // IllegalStateException. The slot is emptied first so it holds a
                            // single ad.
                            if (nativeAd?.parent != null) (nativeAd.parent as ViewGroup).removeView(
                                nativeAd
                            )
                            (adLayout.templateCv as FrameLayout).addView(nativeAd)
                        }
                    },
                    {
                        (bottomSheetBinding.nativeContainer as ConstraintLayout).hide()
                    },
                    activity.nativeProcessingConfig()
                )
            }
        }
    }
}
