package com.project.photo_editor.ui.main.fragments

import androidx.core.view.isVisible

import com.project.common.enum_classes.EditorBottomTypes
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState

/**
 * Runs after a rewarded ad: hides the PRO layout and removes the PRO
 * tags of the current feature.
 */
internal class RemoveProFromFeature(private val photoEditor: PhotoEditor) : () -> Unit {
    override fun invoke() {
        // With no binding, nothing changes, not even the flags.
        photoEditor._binding?.run {
            proLayout?.isVisible = false
            photoEditor.showProLayout = false
            // isPaid and showProLayout are cleared together with the hidden layout.
            photoEditor.isPaid = false
            // Only filters and frames carry PRO markers here; other features just lose the layout.
            when (photoEditor.currentFeature) {
                EditorBottomTypes.FILTERS -> photoEditor.filterViewModel.removeProTags()
                EditorBottomTypes.FRAME ->
                    photoEditor.framesViewModel._state.value = FrameFetchingViewState.RemovePro
                else -> Unit
            }
        }
    }
}
