/*
 * First picker callback given to showInterstitial; it opens the collage picker with the same
 * options as the fallback.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import okio.createImagePicker

class SelectCategoryPickerOpen(private val fragment: HomeFragment, private val homeFragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.collageImagePicker.launch(homeFragment.createImagePicker())
    }
}
