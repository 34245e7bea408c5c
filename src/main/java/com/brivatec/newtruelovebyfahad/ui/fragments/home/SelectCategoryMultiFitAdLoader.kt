/*
 * Starts loading the next home interstitial with an empty completion callback, then goes to the
 * multi-fit screen without waiting for the load. If the activity is null, only the navigation
 * runs.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.example.ads.admobs.utils.loadNewInterstitialWithoutStrategyCheck
import com.example.ads.admobs.utils.homeInterstitial

class SelectCategoryMultiFitAdLoader(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.loadNewInterstitialWithoutStrategyCheck(
            fragment.activity?.homeInterstitial(),
            SelectCategoryMultiFitAdNoOp
        )
        fragment.navigateToMultiFit()
    }
}
