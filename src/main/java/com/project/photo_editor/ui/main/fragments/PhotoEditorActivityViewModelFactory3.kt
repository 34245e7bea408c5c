/*
 * Supplies the hosting activity's default ViewModel factory to this fragment; requireActivity
 * throws when the fragment is detached.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PhotoEditorActivityViewModelFactory3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
