/*
 * Same effect as HideProLayoutAction: hides the pro layout and strips pro tags, passed as the
 * first callback of non-frame rewarded ads.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.view.View

internal class HideProLayoutAfterAdAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            binding.proLayout.visibility = View.GONE
            filterViewModel.removeProTags()
        }
    }
}
