/*
 * Reacts to a pro flag. When it is true, it hides the pro and watermark layouts, turns watermark
 * removal on, clears filter pro tags and hides the banner. When it is false, it only shows the
 * banner.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import com.project.common.enum_classes.EditorBottomTypes

internal class ObserveFrameDataLambda(private val activity: CollageEditorActivity) : ((Boolean) -> Unit){
    override fun invoke(proRemoved: Boolean) {
        if (proRemoved) {
            activity._binding!!.proLayout.visibility = View.GONE
            activity.frameEditorViewModel.removeWaterMark = true
            // INVISIBLE keeps the layout's space, while GONE removes it.
            activity._binding!!.waterMarkLayout.visibility = View.INVISIBLE
            // Only the filters feature clears pro tags; other features skip this step.
            when(activity.currentFeature){
                EditorBottomTypes.FILTERS ->{
                    activity.filterViewModel.removeProTags()
                }
                else -> {}
            }

        }
        if (!proRemoved) {
            activity._binding?.bannerContainer?.visibility = View.VISIBLE
        }else{
            activity._binding?.bannerContainer?.visibility = View.GONE
        }
    }

}
