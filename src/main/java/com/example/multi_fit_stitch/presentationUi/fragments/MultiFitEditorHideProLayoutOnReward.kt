/*
 * Hides the pro layout and strips pro tags; showRewardedInterstitial receives it as its first
 * callback.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.view.View

internal class MultiFitEditorHideProLayoutOnReward(private val editor: MultiFitEditor): Function0<Unit> {
    override fun invoke() {
        editor.binding.proLayout.visibility = View.GONE
        editor.filterViewModel.removeProTags()
    }
}
