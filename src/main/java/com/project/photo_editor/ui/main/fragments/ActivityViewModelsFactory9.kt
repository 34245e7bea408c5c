/*
 * Yields the attached activity's default ViewModel factory whenever called, so activity-scoped
 * ViewModels share the activity's factory.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsFactory9(val fragment: Fragment): Function0<ViewModelProvider.Factory>{
    override fun invoke(): ViewModelProvider.Factory {
        // Calling this before attachment throws IllegalStateException from requireActivity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
