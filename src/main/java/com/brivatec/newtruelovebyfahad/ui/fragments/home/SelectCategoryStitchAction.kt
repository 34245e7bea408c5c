/*
 * Handles a stitch category tap on the home screen. It logs a category-click event for
 * MainActivity hosts, then runs an interstitial step. Constants.homeNewInterStrategy chooses the
 * path, and every callback handed to either path ends in fragment.navigateToStitch.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.example.ads.admobs.utils.homeInterstitial

internal class SelectCategoryStitchAction(
    private val fragment: HomeFragment,
    private val from: String
) : Function0<Unit> {
    override fun invoke() {
        // The event is sent only when the host is MainActivity; any other host goes straight to
        // the ad step.
        if (fragment.mActivity is MainActivity) {
            MainActivity.eventForCategoryClick(
                FrameObject(
                    "home",
                    null,
                    "stitch",
                    from,
                    2027
                )
            )
        }
        // The new path takes the home interstitial and one continuation, which reloads an ad and
        // then navigates.
        if (Constants.homeNewInterStrategy) {
            fragment.activity?.showNewInterstitial(
                fragment.activity?.homeInterstitial(),
                SelectCategoryStitchAdAction(fragment)
            )
        } else {
            // The old path passes two callbacks that both navigate, gated by
            // Constants.showCollageClickAd.
            fragment.mActivity.showInterstitial(
                SelectCategoryStitchShownAction(fragment),
                SelectCategoryStitchFailedAction(fragment),
                Constants.showCollageClickAd
            )
        }
    }
}
