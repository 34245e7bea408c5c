/*
 * Invoking it yields the default ViewModel factory of the fragment's activity, and it throws when
 * the fragment is detached.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PipEditorActivityFactory15(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
