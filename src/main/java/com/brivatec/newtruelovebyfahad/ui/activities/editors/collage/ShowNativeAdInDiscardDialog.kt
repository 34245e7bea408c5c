/*
 * Puts a loaded native ad view into the discard dialog, or hides the ad container when no view
 * arrives. It returns early if the activity is finishing or destroyed, or if the dialog binding is
 * gone.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView

internal class ShowNativeAdInDiscardDialog(
    private val activity: CollageEditorActivity
) : (NativeAdView?) -> Unit {

    override fun invoke(view: NativeAdView?) {
        if (activity.isFinishing || activity.isDestroyed) return
        val discardBinding = activity.bottomSheetDiscardDialogBinding ?: return
        if (view == null) {
            discardBinding.nativeContainer.hide()
            return
        }

        // Showing adContainer and hiding the shimmer swaps the loading placeholder for the ad.
        discardBinding.nativeContainer.show()
        discardBinding.mediumNativeLayout.adContainer.show()
        discardBinding.mediumNativeLayout.shimmerViewContainer.hide()

        val container = discardBinding.mediumNativeLayout.adContainer
        // Clearing the container first keeps only one ad in it when this runs again.
        container.removeAllViews()

        // Detach the ad view from any previous parent before re-adding it
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        container.addView(view)
    }
}
