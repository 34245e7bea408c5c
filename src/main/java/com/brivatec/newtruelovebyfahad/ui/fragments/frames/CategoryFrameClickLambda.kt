/*
 * Handles a tap on a frame in the category list. If the fragment's activity is a MainActivity, it
 * wraps the tapped frame, the adapter's current category, the fragment's event and its reward-ad
 * flag into a FrameObject and passes that to frameClick. The callback it gives frameClick redraws
 * the tapped row.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.example.ads.Constants
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import kotlin.jvm.internal.Lambda

internal class CategoryFrameClickLambda(@JvmField val fragment: FramesFragment) : Lambda<Unit>(2),
    Function2<GetMainScreenQuery.Frame, Int, Unit> {
    override fun invoke(frameBody: GetMainScreenQuery.Frame, position: Int) {
        // Taps are ignored when there is no activity or the activity is not a MainActivity.
        if (fragment.mActivity != null && fragment.mActivity is MainActivity) {
            (fragment.mActivity as MainActivity).frameClick(
                FrameObject(
                    frameBody.id,
                    frameBody.title,
                    "categories",
                    fragment.framesAdapter?.categoryName ?: "",
                    fragment.event,
                    frameBody.tags ?: "",
                    frameBody.baseUrl ?: "",
                    frameBody.thumb,
                    frameBody.thumbtype,
                    Constants.showCategoriesFrameClickAd,
                    fragment.showRewardAdForThisCategory,
                    frameBody,
                    "list",
                ),
            ) {
                // A position of -1 is skipped because it is not a valid adapter index; any other
                // position is redrawn.
                if (position != -1) {
                    fragment.framesAdapter?.notifyItemChanged(position)
                }
            }
        }
    }
}
