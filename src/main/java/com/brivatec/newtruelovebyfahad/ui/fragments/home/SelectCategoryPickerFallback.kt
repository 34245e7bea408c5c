/*
 * Callback that opens the collage image picker with options from homeFragment.createImagePicker,
 * with no ad step and no exception handling.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import okio.createImagePicker

class SelectCategoryPickerFallback(private val fragment: HomeFragment, private val homeFragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.collageImagePicker.launch(homeFragment.createImagePicker())
    }
}
