/*
 * Yields the attached activity's default ViewModel factory for this fragment; requireActivity
 * throws when the fragment has no activity.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PhotoEditorActivityViewModelFactory21(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
