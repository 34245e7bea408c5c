/*
 * Provides the activity's default ViewModelProvider factory for this fragment, and throws through
 * requireActivity when the fragment is detached.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PhotoEditorActivityViewModelFactory15(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
