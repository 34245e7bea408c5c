/*
 * Opens the AI enhancer screen from home behind an interstitial ad. It first logs a category-click
 * event tagged "btn" or "list" by the constructor flag. It then picks one of two ad paths by
 * Constants.homeNewInterStrategy and hands the screen launch to the ad helper as a callback: one
 * callback on the new path, two plus the enhancerShowAd flag on the old one.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.example.ads.admobs.utils.homeInterstitial

class OpenEnhancerAction(private val fragment: HomeFragment, private val fromBtn: Boolean) : () -> Unit {
    override fun invoke() {
        // Any exception thrown while logging or showing the ad is swallowed, so a failure ends the
        // action without crashing.
        runCatching {
            if (fragment.mActivity is MainActivity) {
                if (fromBtn) {
                    MainActivity.eventForCategoryClick(FrameObject("home", null, "ai_enhancer", "btn", 2027))
                } else {
                    MainActivity.eventForCategoryClick(FrameObject("home", null, "ai_enhancer", "list", 2027))
                }
            }
            if (Constants.homeNewInterStrategy) {
                fragment.activity?.showNewInterstitial(
                    fragment.activity?.homeInterstitial(),
                    HomeFragmentOpenEnhancer(fragment)
                )
            } else {
                fragment.mActivity.showInterstitial(
                    OpenEnhancerLaunchFirst(fragment),
                    OpenEnhancerLaunchSecond(fragment),
                    Constants.enhancerShowAd
                )
            }
        }
    }
}
