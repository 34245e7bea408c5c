/*
 * Matches the watermark to pro status. Pro users get removeWaterMark set and the layout hidden.
 * Others see the layout, animated once per activity.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import com.example.inapp.helpers.Constants
import com.project.common.utils.animateWaterMarkNew
import com.project.common.utils.zoomInAnimation

class WaterMarkSetup(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.frameEditorViewModel.removeWaterMark = Constants.isProVersion()
        activity._binding!!.waterMarkLayout.visibility = if (Constants.isProVersion()) View.GONE else View.VISIBLE
        // alreadyAnimate is set before animating, so later calls skip it. The zoom-in runs as the
        // finish callback and reads the binding as nullable.
        if (!Constants.isProVersion() && !activity.alreadyAnimate) {
            activity.alreadyAnimate = true
            activity._binding!!.waterMarkLayout.animateWaterMarkNew {
                activity._binding?.waterMarkLayout?.zoomInAnimation()
            }
        }
    }
}
