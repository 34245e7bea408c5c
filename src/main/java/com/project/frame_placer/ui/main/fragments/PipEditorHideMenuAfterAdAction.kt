/*
 * Runs after a rewarded ad closes: hides the menu container, clears showProLayout and strips pro
 * tags from the open feature's list.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View

import com.project.common.enum_classes.EditorBottomTypes

class PipEditorHideMenuAfterAdAction(private val editor: PipEditor) : () -> Unit {

    override fun invoke() {
        // Nothing runs once the binding is null, so a callback that arrives after the view is gone
        // changes nothing.
        editor._binding?.let { binding ->
            binding.menuContainer?.visibility = View.GONE
            editor.showProLayout = false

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
