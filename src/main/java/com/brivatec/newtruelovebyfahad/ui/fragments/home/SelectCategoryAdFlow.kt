/*
 * Runs when a collage category is tapped on home: it logs a collage click event tagged with the
 * caller's from value, then opens the image picker behind an interstitial. With
 * homeNewInterStrategy set, the picker step goes as one callback to showNewInterstitial; otherwise
 * two picker callbacks and the showCollageClickAd flag go to showInterstitial.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.example.ads.admobs.utils.homeInterstitial

class SelectCategoryAdFlow(
    private val fragment: HomeFragment,
    private val from: String,
    private val homeFragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        // The click event is logged only when the host activity is MainActivity.
        if (fragment.mActivity != null && fragment.mActivity is MainActivity) {
            MainActivity.eventForCategoryClick(FrameObject("home", null, "collage", from, 2027))
        }
        if (Constants.homeNewInterStrategy) {
            fragment.activity?.showNewInterstitial(
                fragment.activity?.homeInterstitial(),
                SelectCategoryPickerAdLoader(fragment, homeFragment)
            )
        } else {
            fragment.mActivity.showInterstitial(
                SelectCategoryPickerOpen(fragment, homeFragment),
                SelectCategoryPickerFallback(fragment, homeFragment),
                Constants.showCollageClickAd
            )
        }
    }
}
