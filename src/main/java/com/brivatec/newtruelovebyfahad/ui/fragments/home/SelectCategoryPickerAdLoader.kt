/*
 * Preloads the next home interstitial with an empty completion callback, then opens the collage
 * image picker with options from homeFragment.createImagePicker. Both steps sit in one
 * runCatching, so an exception in the load step also skips the picker launch.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.example.ads.admobs.utils.loadNewInterstitialWithoutStrategyCheck
import okio.createImagePicker
import com.example.ads.admobs.utils.homeInterstitial

class SelectCategoryPickerAdLoader(private val fragment: HomeFragment, private val homeFragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        runCatching {
            fragment.activity?.loadNewInterstitialWithoutStrategyCheck(
                fragment.activity?.homeInterstitial(),
                SelectCategoryPickerAdNoOp
            )
            fragment.collageImagePicker.launch(homeFragment.createImagePicker())
        }
    }
}
