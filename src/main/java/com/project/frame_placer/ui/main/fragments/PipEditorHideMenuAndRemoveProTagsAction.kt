/*
 * Dismiss callback for the frames rewarded interstitial: hides the menu container, turns off
 * showProLayout and removes pro tags from the filter or frame list, whichever matches the current
 * feature.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View

import com.project.common.enum_classes.EditorBottomTypes

class PipEditorHideMenuAndRemoveProTagsAction(private val editor: PipEditor) : () -> Unit {

    override fun invoke() {
        editor._binding?.let { binding ->
            binding.menuContainer?.visibility = View.GONE
            editor.showProLayout = false

            // Other features need no tag removal.
            when (editor.currentFeature) {
                EditorBottomTypes.FILTERS -> {
                    editor.filterViewModel.removeProTags()
                }

                EditorBottomTypes.FRAME -> {
                    editor.framesViewModel.removeProTags()
                }

                else -> {}
            }
        }
    }
}
