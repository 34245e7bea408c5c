/*
 * Continuation for the new interstitial path: it requests a fresh home interstitial, then moves to
 * the stitch screen.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.example.ads.admobs.utils.loadNewInterstitialWithoutStrategyCheck
import com.example.ads.admobs.utils.homeInterstitial

internal class SelectCategoryStitchAdAction(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        // The reload comes before navigation, and its callback, SelectCategoryLoadEmptyAction,
        // does nothing.
        fragment.activity?.loadNewInterstitialWithoutStrategyCheck(
            fragment.activity?.homeInterstitial(),
            SelectCategoryLoadEmptyAction
        )
        fragment.navigateToStitch()
    }
}
