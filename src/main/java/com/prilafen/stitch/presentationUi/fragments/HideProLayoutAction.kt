/*
 * Hides the pro layout and clears pro tags in the filter view model, which is the frame ad's
 * dismiss callback.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.view.View

internal class HideProLayoutAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            binding.proLayout.visibility = View.GONE
            filterViewModel.removeProTags()
        }
    }
}
