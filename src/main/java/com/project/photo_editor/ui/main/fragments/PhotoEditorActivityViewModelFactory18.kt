/*
 * Hands the fragment its host activity's default ViewModel factory; calling it before attachment
 * throws in requireActivity.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PhotoEditorActivityViewModelFactory18(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
