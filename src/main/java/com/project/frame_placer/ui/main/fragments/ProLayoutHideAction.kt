/*
 * Clears pro state after the rewarded interstitial succeeds. It hides the pro layout, resets
 * showProLayout and isPaid, and strips the pro tags from the filter or frame list of the current
 * tab.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import com.project.common.enum_classes.EditorBottomTypes

internal class ProLayoutHideAction(
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        // This runs only while the view binding exists, so a callback arriving after the view is
        // destroyed changes nothing.
        editor._binding?.let {
            it.proLayout?.visibility = View.GONE
            editor.showProLayout = false
            editor.isPaid = false
            when (editor.currentFeature) {
                EditorBottomTypes.FILTERS -> editor.filterViewModel.removeProTags()
                EditorBottomTypes.FRAME -> editor.framesViewModel.removeProTags()
                else -> {}
            }
        }
    }
}
