/*
 * Reacts to pro status updates: on true it hides the fragment's pro layout and, only when the
 * filters feature is current, asks the filter view model to remove pro tags.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.core.view.isVisible
import com.project.common.enum_classes.EditorBottomTypes

internal class ProLayoutObserver(
    private val fragment: StitchEditorFragment
) : (Boolean) -> Unit {
    override fun invoke(isPro: Boolean) {
        if (isPro) {
            // Read before hiding, since afterwards the layout would always report not visible.
            val isProLayoutVisible = fragment._binding!!.proLayout.isVisible
            fragment._binding!!.proLayout.isVisible = false
            when (fragment.currentFeature) {
                EditorBottomTypes.FILTERS -> {
                    if (isProLayoutVisible) {
                        fragment.filterViewModel.removeProTags()
                    }
                }
                else -> {}
            }
        }
    }
}
