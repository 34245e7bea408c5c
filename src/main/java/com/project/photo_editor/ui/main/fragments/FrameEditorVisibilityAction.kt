/*
 * Restores the frame editor's screen once loading ends. It hides and stops the shimmer, then sets
 * the pro, reward, ad and pro-badge views from the editor's flags, and finally settles the
 * watermark. Pro users have the watermark hidden and marked removed at once. Free users get a
 * background read from the billing store, and its result, applied on the main thread, either shows
 * and animates the watermark or hides it and marks it removed. Clicks are re-enabled and the frame
 * state is reset without waiting for that read, so both can happen before the watermark is
 * decided.
 */
package com.project.photo_editor.ui.main.fragments

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.lifecycle.lifecycleScope
import com.example.inapp.helpers.Constants
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.animateWaterMarkNew
import com.project.common.utils.zoomInAnimation

internal class FrameEditorVisibilityAction(
    private val editor: PhotoEditor,
) {

    suspend operator fun invoke() {
        editor._binding!!.shimmerView.visibility = View.GONE
        (editor._binding!!.shimmerView as ShimmerFrameLayout).stopShimmer()
        // Results unused; only the getters are invoked.
        editor.rotateViewModel
        editor.imageViewsList.size

        // INVISIBLE keeps the pro layout's space in the layout, while the other views below
        // collapse with GONE.
        editor._binding!!.proLayout.visibility =
            if (editor.showProLayout) View.VISIBLE else View.INVISIBLE

        editor._binding!!.rewardTxt.visibility =
            if (!editor.isPaid) View.VISIBLE else View.GONE

        editor._binding!!.adImg.visibility =
            if (!editor.isPaid) View.VISIBLE else View.GONE

        editor._binding!!.pro.visibility =
            if (!editor.showProLayout) View.GONE else View.VISIBLE


        if (!Constants.isProVersion()) {

            // The launch is tied to the editor's lifecycle and is not awaited, so invoke returns
            // while the store read is still pending.
            editor.lifecycleScope.launch(Dispatchers.IO) {

                val waterMarkRead = editor.billingDataStore.readAndShowWaterMark()

                if (waterMarkRead) {

                    // The binding is reached through safe calls from here on, because the view may
                    // be destroyed by the time the IO read returns.
                    withContext(Dispatchers.Main) {

                        // Pro status is checked again on the main thread, so a purchase made
                        // during the read is honoured.
                        editor.frameEditorViewModel.removeWaterMark = Constants.isProVersion()

                        editor._binding?.waterMarkLayout?.visibility =
                            if (!Constants.isProVersion()) View.VISIBLE else View.GONE

                        if (!Constants.isProVersion()) {
                            editor._binding?.waterMarkLayout?.animateWaterMarkNew(onSuccess = {
                                editor._binding?.waterMarkLayout?.zoomInAnimation()
                            })
                        }
                    }

                } else {

                    withContext(Dispatchers.Main) {
                        editor._binding?.waterMarkLayout?.visibility = View.GONE
                        editor.frameEditorViewModel.removeWaterMark = true

                    }
                }


            }

        } else {
            editor._binding!!.waterMarkLayout.visibility = View.GONE
            editor.frameEditorViewModel.removeWaterMark = true
        }

        // This runs right after the launch above, not after the watermark has been decided.
        ConstantsCommon.enableClicks = true

        editor.frameEditorViewModel.resetFrameState()
    }
}
