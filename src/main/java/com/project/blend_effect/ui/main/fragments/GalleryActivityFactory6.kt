/*
 * A no-argument function yielding the default ViewModelProvider.Factory of the fragment's host
 * activity.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class GalleryActivityFactory6(private val thisActivityViewModels: Fragment): Function0<ViewModelProvider.Factory> {


    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws while the fragment has no host activity.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
