/*
 * Reacts to a category tag being chosen by scrolling the frames list to its top and the tag strip
 * to the chosen tag. When the tag has frames, it redraws the chips and puts that tag's frames into
 * the frames list.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import kotlin.jvm.internal.Lambda

internal class CategoryTagSelectedLambda(@JvmField val fragment: FramesFragment) : Lambda<Unit>(2),
    Function2<String, Int, Unit> {
    override fun invoke(tag: String, position: Int) {
        fragment._binding?.framesRv?.scrollToPosition(0)
        fragment._binding?.categoryTagsRv?.scrollToPosition(position)
        val frames = fragment.categoriesFramesSubData?.get(tag)
        if (frames.isNullOrEmpty()) {
            // No frames for this tag: keep the previous selection
            fragment.categoryTagsAdapter?.mSelected =
                fragment.categoryTagsAdapter?.mLastSelected ?: 0
        } else {
            // Both the previous and the current chip positions are rebound so the highlight moves;
            // a null adapter index falls back to 0.
            fragment.categoryTagsAdapter?.notifyItemChanged(
                fragment.categoryTagsAdapter?.mLastSelected ?: 0,
            )
            fragment.categoryTagsAdapter?.notifyItemChanged(
                fragment.categoryTagsAdapter?.mSelected ?: 0,
            )
            // clearData is skipped while the frames list is computing layout; the new frames are
            // still added after it.
            if (fragment._binding?.framesRv?.isComputingLayout != true) {
                fragment.framesAdapter?.clearData()
            }
            fragment.framesAdapter?.updateDataList(0, frames)
            // The lower-cased tag is what CategoryFrameClickLambda later passes into FrameObject
            // as the category name.
            fragment.framesAdapter?.categoryName = tag.lowercase()
        }
    }
}
