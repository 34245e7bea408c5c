/*
 * Passed as the first callback of showRewarded in tabs other than FRAME. It performs the same
 * steps as ProLayoutHideAction, resetting the pro layout, the flags and the tags.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import com.project.common.enum_classes.EditorBottomTypes

internal class ProLayoutHideFromRewardAction(
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        editor._binding?.let {
            it.proLayout?.visibility = View.GONE
            editor.showProLayout = false
            editor.isPaid = false
            // In tabs other than FILTERS and FRAME the tags are left alone, and only the layout
            // and the flags are reset.
            when (editor.currentFeature) {
                EditorBottomTypes.FILTERS -> editor.filterViewModel.removeProTags()
                EditorBottomTypes.FRAME -> editor.framesViewModel.removeProTags()
                else -> {}
            }
        }
    }
}
