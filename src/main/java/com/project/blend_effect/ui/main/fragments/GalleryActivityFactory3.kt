/*
 * Returns the host activity's default ViewModel factory when invoked, as a no-argument function.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class GalleryActivityFactory3(private val thisActivityViewModels: Fragment): Function0<ViewModelProvider.Factory> {


    override fun invoke(): ViewModelProvider.Factory {
        // Throws unless the fragment is attached to an activity.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
