/*
 * Runs when the frame rewarded interstitial is dismissed. It hides the PRO layout, clears the
 * fragment's PRO flags, and removes the PRO tags of whichever feature is current, filters or
 * frames.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.core.view.isVisible

import com.project.common.enum_classes.EditorBottomTypes
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState

internal class RemoveProAfterRewardedAd(private val photoEditor: PhotoEditor) : () -> Unit {
    override fun invoke() {
        // Nothing changes if the view binding is already gone.
        photoEditor._binding?.run {
            proLayout?.isVisible = false
            photoEditor.showProLayout = false
            photoEditor.isPaid = false
            when (photoEditor.currentFeature) {
                EditorBottomTypes.FILTERS -> photoEditor.filterViewModel.removeProTags()
                EditorBottomTypes.FRAME ->
                    photoEditor.framesViewModel._state.value = FrameFetchingViewState.RemovePro
                else -> Unit
            }
        }
    }
}
